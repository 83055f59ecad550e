/*
 * Menu button that opens the settings scene when a press is released at a point that passes
 * isPointInSprite. A press enlarges it to 1.2 and shows the pressed tile. A release elsewhere
 * restores scale 1.0 and tile 0. Unlike the play and exit buttons, it leaves the z-index alone.
 */
package com.beldara.basket.scene;

import com.beldara.basket.data.GameUtils;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Options sprite
 */
final class OptionsSprite extends TiledSprite {
	private MenuScene menu;

	OptionsSprite(MenuScene menu, float pX, float pY,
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
			if (this.getTextureRegion().getTileCount() > 1) {
				this.setCurrentTileIndex(1);
			}
		} else if (touchEvent.isActionUp()) {
			if (GameUtils.isPointInSprite(pTouchAreaLocalX, pTouchAreaLocalY,
					this)) {
				// Buttons are disabled before the scene switch; a release inside keeps the pressed
				// look because the menu scene is replaced.
				MenuScene.disableButtons(this.menu);

				// set settings scene
				SettingsScene scene = new SettingsScene(this.menu.activity,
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
