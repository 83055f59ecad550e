/*
 * Logs out through the given async runner with the sprite's activity; LogoutListener receives this
 * object so it can reach the sprite.
 */
package com.beldara.basket.social;

import com.facebook.android.AsyncFacebookRunner;

/**
 * Logout runnable
 */
final class LogoutRunnable implements Runnable {
	final FacebookSprite sprite;

	private final AsyncFacebookRunner runner;

	LogoutRunnable(FacebookSprite sprite, AsyncFacebookRunner runner) {
		this.sprite = sprite;
		this.runner = runner;

	}

	public final void run() {
		runner.logout(sprite.activity, new LogoutListener(this));
	}
}
