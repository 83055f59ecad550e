/*
 * Sprite that forwards each touch to SettingsScene.onSoundTouched with its scene, the event, the
 * local coordinates and itself, returning that method's result as the consumed flag.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

final class MenuSceneTouchSprite extends TiledSprite {
	
	MenuSceneTouchSprite(SettingsScene scene, float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.scene = scene;
	}

	private SettingsScene scene;

	@Override
	public final boolean onAreaTouched(TouchEvent event, float x, float y) {
		return SettingsScene.onSoundTouched(this.scene, event, x, y, this);
	}
}
