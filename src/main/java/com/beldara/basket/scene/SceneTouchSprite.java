/*
 * Sprite that delegates every touch to SettingsScene.onSaveTouched, passing its scene, the event,
 * the local coordinates and itself; that method's result is returned as the consumed flag.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Touch handling sprite
 */
final class SceneTouchSprite extends TiledSprite {
	SceneTouchSprite(SettingsScene scene, float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.scene = scene;
	}

	/**
	 * Settings scene passed through to the save handler on each touch.
	 */
	private SettingsScene scene;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.shape.Shape#onAreaTouched(org.anddev.andengine
	 * .input.touch.TouchEvent, float, float)
	 */
	@Override
	public final boolean onAreaTouched(TouchEvent event, float x, float y) {
		return SettingsScene.onSaveTouched(this.scene, event, x, y, this);
	}
}
