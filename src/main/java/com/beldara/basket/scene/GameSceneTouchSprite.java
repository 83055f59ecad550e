/*
 * Sprite that hands every touch to ScoreScene.onBackTouched, passing its scene, the event, the
 * local coordinates and itself; whatever that returns decides whether the touch is consumed.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Sprite for touch handling
 */
final class GameSceneTouchSprite extends TiledSprite {

	GameSceneTouchSprite(ScoreScene scene, float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.scene = scene;
	}

	private ScoreScene scene;

	@Override
	public final boolean onAreaTouched(TouchEvent event, float x, float y) {
		return ScoreScene.onBackTouched(this.scene, event, x, y, this);
	}
}
