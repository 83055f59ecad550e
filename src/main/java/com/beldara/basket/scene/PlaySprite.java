/*
 * Menu button that switches the engine to a new score scene when a press is released over it. A
 * press enlarges it to 1.2, raises it to z-index 1 and shows the pressed tile if the region has
 * one. The release always restores the saved z-index first.
 */
package com.beldara.basket.scene;

import com.beldara.basket.data.GameUtils;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Opens the score scene
 */
final class PlaySprite extends TiledSprite {
	private MenuScene menu;

	/**
	 * Z-index saved on press and put back on release, before the hit test.
	 */
	private int savedZIndex;

	PlaySprite(MenuScene menu, float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.menu = menu;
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
		if (touchEvent.isActionDown()) {
			this.setScale(1.2f);
			this.savedZIndex = this.getZIndex();
			this.setZIndex(1);
			if (this.getTextureRegion().getTileCount() > 1) {
				this.setCurrentTileIndex(1);
			}
		} else if (touchEvent.isActionUp()) {
			this.setZIndex(this.savedZIndex);
			if (GameUtils.isPointInSprite(pTouchAreaLocalX, pTouchAreaLocalY,
					this)) {
				MenuScene.disableButtons(menu);

				// set score scene
				ScoreScene scene = new ScoreScene(this.menu.activity,
						this.menu.gameData);
				this.menu.activity.getEngine().setScene(scene);
			} else {
				// On a cancelled press, the tile and the scale revert.
				this.setScale(1.0f);
				this.setCurrentTileIndex(0);
			}
		}
		return true;
	}
}
