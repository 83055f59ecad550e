/*
 * Menu button that ends the process when a press is released at a point that passes the
 * isPointInSprite check. A press raises the sprite to z-index 1 and shows the pressed tile. The
 * release restores the saved z-index and then either exits or falls back to tile 0.
 */
package com.beldara.basket.scene;

import com.beldara.basket.data.GameUtils;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Exit sprite, exit the game
 */
final class ExitSprite extends TiledSprite {
	private MenuScene menu;

	/**
	 * Z-index from before the press, put back on release; stays 0 if a release arrives with no
	 * prior press.
	 */
	private int savedZIndex;

	ExitSprite(MenuScene menu, float pX, float pY,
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
			this.savedZIndex = this.getZIndex();
			this.setZIndex(1);
			if (this.getTextureRegion().getTileCount() > 1) {
				this.setCurrentTileIndex(1);
			}
		} else if (touchEvent.isActionUp()) {
			this.setZIndex(this.savedZIndex);
			if (GameUtils.isPointInSprite(pTouchAreaLocalX, pTouchAreaLocalY,
					this)) {
				// Menu buttons are disabled before System.exit(0) ends the process.
				MenuScene.disableButtons(this.menu);
				System.exit(0);
			} else {
				this.setCurrentTileIndex(0);
			}
		}
		return true;
	}
}
