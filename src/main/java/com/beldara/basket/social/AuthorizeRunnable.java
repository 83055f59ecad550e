/*
 * Starts Facebook authorization with the sprite's activity and the shared permissions list, and
 * sends the outcome to FacebookLoginListener. FacebookSprite posts this through runOnUiThread.
 */
package com.beldara.basket.social;

/**
 * Facebook authorization runnable
 */
final class AuthorizeRunnable implements Runnable {

	final FacebookSprite sprite;

	/**
	 * @param sprite
	 */
	AuthorizeRunnable(FacebookSprite sprite) {
		this.sprite = sprite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		FacebookSprite.facebook.authorize(this.sprite.activity,
				FacebookSprite.permissions, new FacebookLoginListener(this));
	}
}
