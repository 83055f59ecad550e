/*
 * Menu button that starts a new game scene when a press is released over it. While held it is
 * scaled to 1.2, drawn at z-index 1 and shown on the pressed tile. A release elsewhere reverts the
 * scale and the tile.
 */
package com.beldara.basket.scene;

import com.beldara.basket.data.GameUtils;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Launch game scene
 */
final class ResultSprite extends TiledSprite {

	private MenuScene menu;

	/**
	 * Restored on every release before the hit test; stays 0 if no press came first.
	 */
	private int savedZIndex = 0;

	ResultSprite(MenuScene menu, float pX, float pY,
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
			// save z-index
			this.savedZIndex = this.getZIndex();
			this.setZIndex(1);
			if (this.getTextureRegion().getTileCount() > 1) {
				this.setCurrentTileIndex(1);
			}
		} else if (touchEvent.isActionUp()) {
			this.setZIndex(this.savedZIndex);
			if (GameUtils.isPointInSprite(pTouchAreaLocalX, pTouchAreaLocalY,
					this)) {
				// Buttons are disabled first; the basket scene gets the menu's activity and game
				// data.
				MenuScene.disableButtons(this.menu);

				// launch game scene
				BasketScene scene = new BasketScene(this.menu.activity,
						this.menu.gameData);
				this.menu.activity.getEngine().setScene(scene);
			} else {
				this.setScale(1.0f);
				this.setCurrentTileIndex(0);
			}
		}
		return true;
	}
}
