/*
 * Sends an asynchronous Renren logout for the sprite's activity, with a RenrenLogoutListener that
 * updates the sprite afterwards.
 */
package com.beldara.basket.social;

final class RenrenLogoutRunnable implements Runnable {
	final RenrenSprite sprite;

	RenrenLogoutRunnable(RenrenSprite sprite) {
		this.sprite = sprite;
	}

	public final void run() {
		RenrenSprite.getAsyncRenren().logout(this.sprite.activity, new RenrenLogoutListener(this));
	}
}
