/*
 * Undoes a ball's physics link when run. The body is destroyed, the connector's shape is detached
 * from the given entity, and the connector is unregistered, so the world no longer syncs a sprite
 * to a dead body. A null connector makes run() a no-op.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Destroys a connector's body, detaches its shape and unregisters the
 * connector from the world.
 */
public final class PhysicsRemoveTask
implements Runnable
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private PhysicsWorld world;
	private PhysicsConnector connector;
	private IEntity entity;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public PhysicsRemoveTask(final PhysicsWorld world, final IEntity entity,
			final PhysicsConnector connector)
	{
		this.world = world;
		this.entity = entity;
		this.connector = connector;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void run()
	{
		if(this.connector != null)
		{
		    // getBody and getShape are both read from the connector before it is unregistered.
		    world.destroyBody(this.connector.getBody());
		    entity.detachChild(this.connector.getShape());
		    world.unregisterPhysicsConnector(this.connector);
		}
	}
}
