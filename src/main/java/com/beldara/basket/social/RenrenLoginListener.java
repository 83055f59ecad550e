/*
 * Handles the Renren authorization result: a valid session key switches the sprite to tile 1, the
 * logged-in tile RenrenSprite uses. Errors and both cancel callbacks do nothing.
 */
package com.beldara.basket.social;

import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenAuthError;
import com.renren.api.connect.android.view.RenrenAuthListener;

final class RenrenLoginListener implements RenrenAuthListener {
	private RenrenSprite sprite;

	RenrenLoginListener(RenrenSprite sprite) {
		this.sprite = sprite;
	}

	public final void onComplete(Bundle values) {
		if (RenrenSprite.renren.isSessionKeyValid()) {
			this.sprite.setCurrentTileIndex(1);
		}
	}

	public final void onRenrenAuthError(RenrenAuthError renrenAuthError) {
	}

	public final void onCancelLogin() {
	}

	public final void onCancelAuth(Bundle values) {
	}
}
