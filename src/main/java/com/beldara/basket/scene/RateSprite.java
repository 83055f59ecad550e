/*
 * Menu button that opens a store search when a press is released over it and shows the pressed
 * tile while it is held.
 */
package com.beldara.basket.scene;

import android.content.Intent;
import android.net.Uri;

import com.beldara.basket.data.GameUtils;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Rate sprite
 */
final class RateSprite extends TiledSprite {
	private MenuScene menu;

	RateSprite(MenuScene menu, float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.menu = menu;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			// Single-tile regions stay on tile 0.
			if (this.getTextureRegion().getTileCount() > 1) {
				this.setCurrentTileIndex(1);
			}
		} else if (touchEvent.isActionUp()) {
			if (GameUtils.isPointInSprite(pTouchAreaLocalX, pTouchAreaLocalY,
					this)) {
				// Any Throwable from the market-scheme intent, such as no app handling that
				// scheme, leads to the web search page instead.
				try {
					// open market
					Uri uri = Uri.parse("market://search?q=EXAMPLESTUDIO");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);

					this.menu.activity.startActivity(intent);
				} catch (Throwable t) {
					// open on web
					Uri uri = Uri
							.parse("https://market.android.com/search?q=EXAMPLESTUDIO");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					this.menu.activity.startActivity(intent);
				}
			}
			// Runs on every release, inside or outside, so the pressed tile never sticks.
			this.setCurrentTileIndex(0);
		}
		return true;
	}
}
