// Stand-in for the Facebook Android SDK's AsyncFacebookRunner: logout ends the local session on
// its own thread, then completes.
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {
	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook mFacebook;

	public AsyncFacebookRunner(final Facebook facebook) {
		this.mFacebook = facebook;
	}

	/**
	 * Unlike the SDK, which sends a request to end the session, this only clears the local token
	 * and always reports "true".
	 */
	public void logout(final Context context, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				AsyncFacebookRunner.this.mFacebook.logout();
				listener.onComplete("true", null);
			}
		}.start();
	}
}
