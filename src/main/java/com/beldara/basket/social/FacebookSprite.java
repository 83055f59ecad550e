/*
 * Tiled button that shows and toggles the Facebook login state, plus static helpers over one
 * shared Facebook client. The first sprite built creates that client and restores its saved token
 * and expiry. Tile 1 means a valid session and tile 0 means none. A release either logs out
 * through the shared async runner or starts authorization, posted to the UI thread. The static
 * queries return null when not logged in.
 */
package com.beldara.basket.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;

import java.io.IOException;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Facebook integration sprite
 */
public final class FacebookSprite extends TiledSprite {

	/**
	 * Static and shared; null until the first constructor runs, and isLoggedIn treats null as
	 * logged out.
	 */
	protected static Facebook facebook;
	/**
	 * Created while the session is valid and cleared by LogoutListener or getRunner once it is
	 * not.
	 */
	protected static AsyncFacebookRunner runner;
	private String appId;
	protected Activity activity;
	/**
	 * Requested by AuthorizeRunnable; login() asks without them.
	 */
	protected static final String[] permissions = new String[] {
			"read_friendlists", "publish_stream", "user_about_me",
			"friends_about_me" };

	public FacebookSprite(float pX, float pY, TiledTextureRegion region,
			String appId, Activity activity) {
		super(pX, pY, region);

		this.appId = appId;
		this.activity = activity;

		// Later instances reuse the client, so their appId has no effect on it.
		if (facebook == null) {
			facebook = new Facebook(this.appId);
			SharedPreferences sp = this.activity.getSharedPreferences(
					"facebook-session", Context.MODE_PRIVATE);
			// With no saved values, the token is null and the expiry is 0.
			facebook.setAccessToken(sp.getString("access_token", null));
			facebook.setAccessExpires(sp.getLong("expires_in", 0));

			facebook.isSessionValid();
		}
		if (facebook.isSessionValid()) {
			this.setCurrentTileIndex(1);
			if (runner == null) {
				runner = new AsyncFacebookRunner(facebook);
			}
		} else {
			this.setCurrentTileIndex(0);
		}
	}

	public static String getUserId() throws IOException {
		if (!isLoggedIn()) {
			return null;
		}
		Bundle parameters = new Bundle();
		parameters.putString("method", "users.getLoggedInUser");
		// Returns the raw response body, which FetchRankingThread uses as the user id.
		return facebook.request(parameters);
	}

	public static String getUserName(String uid) throws IOException,
			JSONException {
		if (isLoggedIn()) {
			Bundle parameters = new Bundle();
			parameters.putString("method", "users.getInfo");
			parameters.putString("uids", uid);
			parameters.putString("fields", "name");
			String name = facebook.request(parameters);
			JSONArray result = new JSONArray(name);
			// An empty result array yields null; otherwise the first entry's "name" field is
			// returned.
			if (result.length() > 0)
				return result.getJSONObject(0).getString("name");
		}

		return null;
	}

	public static void login(Activity activity, DialogListener listener) {
		facebook.authorize(activity, listener);
	}

	public static JSONArray getFriendApps() throws IOException, JSONException {
		JSONArray result = null;
		if (isLoggedIn()) {
			Bundle parameters = new Bundle();
			parameters.putString("method", "friends.getAppUsers");
			String rs = facebook.request(parameters);

			// Throws JSONException if the response is not a JSON array.
			result = new JSONArray(rs);
		}
		return result;
	}

	public static boolean isLoggedIn() {
		return facebook != null && facebook.isSessionValid();
	}

	/**
	 * Synchronized so that creating and clearing the runner cannot interleave; returns null when
	 * there is no valid session.
	 */
	private synchronized static AsyncFacebookRunner getRunner() {
		if (runner == null && facebook != null && facebook.isSessionValid()) {
			runner = new AsyncFacebookRunner(facebook);
		}
		if (facebook == null || !facebook.isSessionValid()) {
			runner = null;
		}
		return runner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.shape.Shape#onAreaTouched(org.anddev.andengine
	 * .input.touch.TouchEvent, float, float)
	 */
	@Override
	public final boolean onAreaTouched(TouchEvent touch, float x, float y) {
		if (touch.isActionUp()) {
			if (facebook.isSessionValid()) {
				// logout
				AsyncFacebookRunner runner = getRunner();

				activity.runOnUiThread(new LogoutRunnable(this, runner));

			} else {
				// login
				activity.runOnUiThread(new AuthorizeRunnable(this));
			}
		}
		return true;
	}

}
