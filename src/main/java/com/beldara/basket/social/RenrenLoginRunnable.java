/*
 * Starts Renren authorization with the publish_feed and status_update permissions and reports back
 * through a RenrenLoginListener bound to the same sprite.
 */
package com.beldara.basket.social;

final class RenrenLoginRunnable implements Runnable {
	private RenrenSprite sprite;

	RenrenLoginRunnable(RenrenSprite sprite) {
		this.sprite = sprite;
	}

	public final void run() {
		RenrenSprite.renren.authorize(this.sprite.activity, RenrenSprite.permissions, new RenrenLoginListener(
				this.sprite));
	}
}
