// Stand-in for the Facebook Android SDK's Facebook: a sign-in service, so no network. authorize
// signs in one local account; requests answer for that account, which has no friends.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {
	public static final String LOCAL_UID = "100001";
	public static final String LOCAL_NAME = "Facebook Player";

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String mAppId;
	private String mAccessToken;
	private long mAccessExpires;

	public Facebook(final String appId) {
		this.mAppId = appId;
	}

	public String getAccessToken() {
		return this.mAccessToken;
	}

	public void setAccessToken(final String token) {
		this.mAccessToken = token;
	}

	public long getAccessExpires() {
		return this.mAccessExpires;
	}

	public void setAccessExpires(final long time) {
		this.mAccessExpires = time;
	}

	public boolean isSessionValid() {
		return this.mAccessToken != null
				&& (this.mAccessExpires == 0 || System.currentTimeMillis() < this.mAccessExpires);
	}

	public void authorize(final Activity activity, final DialogListener listener) {
		this.authorize(activity, new String[0], listener);
	}

	/**
	 * Unlike the SDK's login screen, this signs in the fixed account at once on the caller's
	 * thread and ignores permissions.
	 */
	public void authorize(final Activity activity, final String[] permissions, final DialogListener listener) {
		this.mAccessToken = this.mAppId + "|" + LOCAL_UID;
		this.mAccessExpires = System.currentTimeMillis() + 24 * 3600 * 1000L;
		final Bundle values = new Bundle();
		values.putString("access_token", this.mAccessToken);
		values.putString("expires_in", String.valueOf(24 * 3600));
		listener.onComplete(values);
	}

	void logout() {
		this.mAccessToken = null;
		this.mAccessExpires = 0;
	}

	/**
	 * Only three methods are answered, from fixed data, and any other method throws; the SDK sends
	 * requests over the network.
	 */
	public String request(final Bundle parameters) throws IOException {
		if (!this.isSessionValid()) {
			throw new FacebookError("no session");
		}
		final String method = parameters.getString("method");
		if ("users.getLoggedInUser".equals(method)) {
			return LOCAL_UID;
		} else if ("users.getInfo".equals(method)) {
			return LOCAL_UID.equals(parameters.getString("uids"))
					? "[{\"uid\":" + LOCAL_UID + ",\"name\":\"" + LOCAL_NAME + "\"}]" : "[]";
		} else if ("friends.getAppUsers".equals(method)) {
			return "[]";
		}
		throw new FacebookError("unknown method " + method);
	}
}
