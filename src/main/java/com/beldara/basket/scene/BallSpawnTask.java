/*
 * Turns a sprite into a physics-driven ball. run() builds a circle body at the sprite's current
 * position, starts it moving and spinning, tags it with a new GameFlags object, and ties sprite
 * and body together through a PhysicsConnector. That connector is registered with the world and
 * also added to the caller's list, so the caller can find the ball again. Nothing happens at
 * construction; all the work waits until run() is invoked.
 */
package com.beldara.basket.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Gives a sprite a dynamic circle body with the given velocity and
 * registers its physics connector.
 */
public final class BallSpawnTask
implements Runnable
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private PhysicsWorld world;
	private Vector2 velocity;
	private Sprite sprite;
	private List connectors;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public BallSpawnTask(final PhysicsWorld world, final List connectors,
			final Sprite sprite, final Vector2 velocity)
	{
		this.world = world;
		this.connectors = connectors;
		this.sprite = sprite;
		this.velocity = velocity;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void run()
	{
        // The rectangle only gives position and size to the factory, so the body's size is fixed
        // by the 25 by 25 here, not by the sprite's own size.
        final Rectangle rectangle = new Rectangle(sprite.getX(), sprite.getY(),
        		25, 25);
        final Body body = PhysicsFactory.createCircleBody(world, rectangle,
        		BodyDef.BodyType.DynamicBody, BasketScene.fixtureDef);
        
        body.setLinearVelocity(velocity);
        // Box2D angular velocity is in radians per second, so -π/2 is a quarter turn each second,
        // in the negative direction.
        body.setAngularVelocity(-(float) Math.PI / 2);
        
        body.setUserData(new GameFlags());
        
        // The two true flags make the connector copy both the body's position and its rotation
        // onto the sprite on every physics step.
        final PhysicsConnector connector = new PhysicsConnector(sprite, body,
        		true, true);
        
        world.registerPhysicsConnector(connector);
        // The list is raw, so its element type goes unchecked.
        connectors.add(connector);
	}
}
