/*
 * Sprite for one level entry in the score scene, started on a given tile. Any release over it
 * calls the scene's onShareClicked whatever its level, and every touch event is consumed.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Level sprite
 */
final class LevelSprite extends TiledSprite {
	private ScoreScene scene;

	/**
	 * Package-visible and assigned only in the constructor, like tileIndex.
	 */
	int level;

	int tileIndex;

	public LevelSprite(ScoreScene scene, float pX, float pY,
			TiledTextureRegion pTextureRegion, int lvl, int tileIndex) {
		super(pX, pY, pTextureRegion);
		this.scene = scene;
		this.level = lvl;
		this.tileIndex = tileIndex;
		// initialize tile
		this.setCurrentTileIndex(tileIndex);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.shape.Shape#onAreaTouched(org.anddev.andengine
	 * .input.touch.TouchEvent, float, float)
	 */
	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (touchEvent.isActionUp()) {
			this.scene.onShareClicked();
		}
		return true;
	}
}
