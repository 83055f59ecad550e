/*
 * Touchable toggle for the Renren account that also provides static helpers for the user id, the
 * user name and app friends. Every instance and every static helper shares one Renren client. The
 * first sprite creates that client with its API key and restores any saved session; tile 1 shows a
 * valid session and tile 0 shows none. A tap hands login or logout to the UI thread, and the
 * listeners flip the tile when the SDK reports back.
 */
package com.beldara.basket.social;

import android.app.Activity;
import android.os.Bundle;

import com.renren.api.connect.android.AsyncRenren;
import com.renren.api.connect.android.Renren;
import com.renren.api.connect.android.view.RenrenAuthListener;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RenrenSprite extends TiledSprite {
	protected Activity activity;
	private boolean sessionValid = false;
	private String apiKey;
	protected static Renren renren;
	protected static AsyncRenren asyncRenren;

	protected static final String[] permissions = { "publish_feed", "status_update" };

	public RenrenSprite(float x, float y, TiledTextureRegion region, String apiKey, Activity activity) {
		super(x, y, region);
		this.apiKey = apiKey;
		this.activity = activity;

		// Later sprites reuse the existing client, so their apiKey is never used to build one.
		if (renren == null) {
			renren = new Renren(this.apiKey);
			renren.restorSessionKey(this.activity);
		}

		if (renren.isSessionKeyValid())
			this.sessionValid = true;
		if (renren.isSessionKeyValid()) {
			setCurrentTileIndex(1);
		} else {
			setCurrentTileIndex(0);
		}
	}

	/**
	 * Creates the async wrapper lazily and only while a session is valid. It returns null when
	 * there is no client, or when the session is invalid and no wrapper was made earlier.
	 * Synchronized so that two threads cannot create two wrappers.
	 */
	public static synchronized AsyncRenren getAsyncRenren() {
		if (renren != null) {
			if ((renren.isSessionKeyValid()) && (asyncRenren == null)) {
				asyncRenren = new AsyncRenren(renren);
			}
			return asyncRenren;
		}
		return null;
	}

	/**
	 * Makes a users.getInfo request on the calling thread and returns the first result's name, or
	 * null when logged out or when the array is empty; JSONException propagates.
	 */
	public static String getUserName(String uid) throws JSONException {
		if (isLoggedIn()) {
			Bundle parameters = new Bundle();
			parameters.putString("method", "users.getInfo");
			parameters.putString("uids", uid);
			String jString = renren.requestJSON(parameters);
			JSONArray array = new JSONArray(jString);
			if (array.length() > 0) {
				return array.getJSONObject(0).getString("name");
			}
		}
		return null;
	}

	public static void login(Activity activity, RenrenAuthListener authListener) {
		// Needs a RenrenSprite to be built first, because renren is set only in the constructor.
		renren.authorize(activity, authListener);
	}

	public static String getLoggedInUid() {
		if (renren != null && renren.isSessionKeyValid()) {
			Bundle parameters = new Bundle();
			parameters.putString("method", "users.getLoggedInUser");
			String result = renren.requestJSON(parameters);
			if (result != null) {
				try {
					// A parse failure is printed and yields null, the same as a missing session or
					// a missing reply.
					return new JSONObject(result).getString("uid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static JSONArray getAppFriends() {
		if (renren != null && renren.isSessionKeyValid()) {
			Bundle parameters = new Bundle();
			parameters.putString("method", "friends.getAppFriends");
			String result = renren.requestJSON(parameters);
			if (result != null) {
				try {
					return new JSONArray(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static boolean isLoggedIn() {
		return renren != null && renren.isSessionKeyValid();
	}

	/**
	 * Acts only when the finger is released, and always returns true so the touch is consumed.
	 */
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float touchX, float touchY) {
		if (pSceneTouchEvent.isActionUp()) {
			if (renren.isSessionKeyValid()) {
				this.activity.runOnUiThread(new RenrenLogoutRunnable(this));
			} else {
				this.activity.runOnUiThread(new RenrenLoginRunnable(this));
			}
		}
		return true;
	}
}
