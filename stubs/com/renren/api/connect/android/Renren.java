// Stand-in for the Renren Connect SDK's Renren: a sign-in service, so no network. authorize signs
// in one local account and keeps its session key in the app's preferences; requests answer for
// that account, which has no friends.
package com.renren.api.connect.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renren.api.connect.android.view.RenrenAuthListener;

public class Renren {
	public static final String LOCAL_UID = "200002";
	public static final String LOCAL_NAME = "Renren Player";
	private static final String PREFERENCES = "renren-session";

	private final String mApiKey;
	private String mSessionKey;

	public Renren(final String apiKey) {
		this.mApiKey = apiKey;
	}

	public void restorSessionKey(final Context context) {
		this.mSessionKey = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("session_key", null);
	}

	public boolean isSessionKeyValid() {
		return this.mSessionKey != null;
	}

	public void authorize(final Activity activity, final RenrenAuthListener listener) {
		this.authorize(activity, new String[0], listener);
	}

	public void authorize(final Activity activity, final String[] permissions, final RenrenAuthListener listener) {
		// Unlike the SDK, no login dialog or server is involved: onComplete runs at once, on the
		// caller's thread.
		this.mSessionKey = this.mApiKey + "|" + LOCAL_UID;
		activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString("session_key", this.mSessionKey).commit();
		final Bundle values = new Bundle();
		values.putString("session_key", this.mSessionKey);
		listener.onComplete(values);
	}

	void logout(final Context context) {
		this.mSessionKey = null;
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove("session_key").commit();
	}

	public String requestJSON(final Bundle parameters) {
		if (!this.isSessionKeyValid()) {
			return "{\"error_code\":450,\"error_msg\":\"no session\"}";
		}
		final String method = parameters.getString("method");
		if ("users.getLoggedInUser".equals(method)) {
			return "{\"uid\":" + LOCAL_UID + "}";
		} else if ("users.getInfo".equals(method)) {
			return LOCAL_UID.equals(parameters.getString("uids"))
					? "[{\"uid\":" + LOCAL_UID + ",\"name\":\"" + LOCAL_NAME + "\"}]" : "[]";
		} else if ("friends.getAppFriends".equals(method)) {
			return "[]";
		}
		return "{\"error_code\":3,\"error_msg\":\"unknown method\"}";
	}
}
