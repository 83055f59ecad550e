/*
 * Groups a background sprite and two ListenerSprite buttons so they join and leave an entity as
 * one unit. attachTo adds all three and makes both buttons touchable at once. detachFrom removes
 * the touch areas at once but hands the detaching to the activity's update thread. The texture and
 * region fields are public holders that the caller fills in.
 */
package com.beldara.basket.scene;

import com.beldara.basket.GoBasketActivity;
import com.beldara.basket.social.DetachChildRunnable;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite with two buttons that are attached to and detached from a
 * scene together.
 */
public final class ButtonGroup
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	public Sprite sprite;
	public ListenerSprite firstButton, secondButton;
	public Texture texture, secondTexture, thirdTexture;
	public TextureRegion region, secondRegion, thirdRegion;
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	public final void attachTo(final IEntity entity, final Scene scene)
	{
		// Children attach in order, so the background goes first and the buttons draw over it.
		entity.attachChild(sprite);
		entity.attachChild(firstButton);
		entity.attachChild(secondButton);
		
		scene.registerTouchArea(firstButton);
		scene.registerTouchArea(secondButton);
		
		// Each listener gets one tick, with the wall-clock time in milliseconds, as soon as its
		// button is shown.
		firstButton.listener.onTick(System.currentTimeMillis());
		secondButton.listener.onTick(System.currentTimeMillis());
	}
	
	/**
	 * The scene must be the one passed to attachTo, or the unregister calls find nothing to
	 * remove.
	 */
	public final void detachFrom(final IEntity entity, final Scene scene,
			final GoBasketActivity activity)
	{
		// Touch areas are removed right away, so the buttons stop taking input before the deferred
		// detach runs.
		scene.unregisterTouchArea(firstButton);
		scene.unregisterTouchArea(secondButton);
		
		// Detaching happens in the reverse of attach order: second button, first button, then the
		// background sprite.
		activity.runOnUpdateThread(new DetachChildRunnable(entity, secondButton));
		activity.runOnUpdateThread(new DetachChildRunnable(entity, firstButton));
		activity.runOnUpdateThread(new DetachChildRunnable(entity, sprite));
	}
}
