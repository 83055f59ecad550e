/*
 * Receives the result of the async logout request. On completion it checks the session rather than
 * the response. If the session is no longer valid, the owning sprite returns to tile 0 and the
 * shared runner is cleared, so getRunner builds a new one after the next login. Every failure
 * callback is empty, so a failed logout leaves the tile and the runner unchanged.
 */
package com.beldara.basket.social;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Logout listener
 */
final class LogoutListener implements RequestListener {

	private LogoutRunnable owner;

	LogoutListener(LogoutRunnable owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.facebook.android.AsyncFacebookRunner.RequestListener#onComplete(java
	 * .lang.String, java.lang.Object)
	 */
	public final void onComplete(String response, Object state) {
		// A completion with the session still valid changes nothing.
		if (!FacebookSprite.facebook.isSessionValid()) {
			// update sprite button
			owner.sprite.setCurrentTileIndex(0);
			// Clearing the static field affects every FacebookSprite, since the runner is shared.
			FacebookSprite.runner = null;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.facebook.android.AsyncFacebookRunner.RequestListener#onIOException
	 * (java.io.IOException, java.lang.Object)
	 */
	public final void onIOException(IOException e, Object state) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.facebook.android.AsyncFacebookRunner.RequestListener#onFileNotFoundException
	 * (java.io.FileNotFoundException, java.lang.Object)
	 */
	public final void onFileNotFoundException(FileNotFoundException e,
			Object state) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.facebook.android.AsyncFacebookRunner.RequestListener#onMalformedURLException
	 * (java.net.MalformedURLException, java.lang.Object)
	 */
	public final void onMalformedURLException(MalformedURLException e,
			Object state) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.facebook.android.AsyncFacebookRunner.RequestListener#onFacebookError
	 * (com.facebook.android.FacebookError, java.lang.Object)
	 */
	public final void onFacebookError(FacebookError e, Object state) {
	}
}
