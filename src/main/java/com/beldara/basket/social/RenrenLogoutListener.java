/*
 * Handles the reply to a Renren logout request. Only when the session key is no longer valid does
 * it drop the cached AsyncRenren, so that getAsyncRenren builds a new one after the next login,
 * and switch the sprite to tile 0.
 */
package com.beldara.basket.social;

import com.renren.api.connect.android.RequestListener;
import com.renren.api.connect.android.exception.RenrenError;

final class RenrenLogoutListener implements RequestListener {
	private RenrenLogoutRunnable runnable;

	RenrenLogoutListener(RenrenLogoutRunnable runnable) {
		this.runnable = runnable;
	}

	public final void onComplete(String response) {
		if (!RenrenSprite.renren.isSessionKeyValid()) {
			RenrenSprite.asyncRenren = null;
			this.runnable.sprite.setCurrentTileIndex(0);
		}
	}

	public final void onRenrenError(RenrenError renrenError) {
	}

	public final void onFault(Throwable fault) {
	}
}
