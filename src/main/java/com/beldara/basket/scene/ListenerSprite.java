/*
 * Sprite whose touch handling can be swapped at run time through a public listener field.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sprite with touch listener
 */
public final class ListenerSprite extends Sprite {

	public GameTouchListener listener;

	public ListenerSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The listener gets only the event, not the local coordinates; with no listener set, the
		// base Sprite decides.
		if (this.listener != null) {
			return this.listener.onTouch(touchEvent);
		} else {
			return super.onAreaTouched(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}

}
