/*
 * Receives the result of the Facebook login dialog. On completion with a valid session, it
 * switches the owning sprite to tile 1 and saves the access token and its expiry to the private
 * "facebook-session" preferences. Errors and cancellation are ignored, which leaves the sprite
 * unchanged.
 */
package com.beldara.basket.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

final class FacebookLoginListener implements Facebook.DialogListener {
	private AuthorizeRunnable owner;

	FacebookLoginListener(AuthorizeRunnable owner) {
		this.owner = owner;
	}

	public final void onComplete(Bundle values) {
		if (FacebookSprite.facebook.isSessionValid()) {
			owner.sprite.setCurrentTileIndex(1);
			Facebook facebook = FacebookSprite.facebook;
			SharedPreferences.Editor editor = owner.sprite.activity.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit();
			editor.putString("access_token", facebook.getAccessToken());
			editor.putLong("expires_in", facebook.getAccessExpires());
			// commit writes before returning, so the values are stored once onComplete ends.
			editor.commit();
		}
	}

	public final void onFacebookError(FacebookError error) {
	}

	public final void onError(DialogError e) {
	}

	public final void onCancel() {
	}
}
