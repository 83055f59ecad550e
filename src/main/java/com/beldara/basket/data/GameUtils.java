/*
 * Static helpers used across the game: integer parsing with a zero fallback, removing an ad view
 * from the main layout, an inclusive point-in-box test for a tiled sprite, and a connectivity
 * check. The static initializer runs once, when the class is first used, and sets up the ad
 * manager and the shared Random.
 */
package com.beldara.basket.data;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import com.beldara.basket.R;

import java.util.Random;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

import org.anddev.andengine.entity.sprite.TiledSprite;

public class GameUtils {
	private static Random seedRandom = new Random(System.currentTimeMillis());
	private static Random random;

	static {
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 60, false, "1.0.0");
		random = seedRandom;
	}

	public static int parseIntOrZero(String value) {
		try {
			// Any failure, including null or a non-numeric value such as "12a", yields 0 instead
			// of an exception.
			return Integer.parseInt(value);
		} catch (Throwable e) {
		}
		return 0;
	}

	public static void removeAdView(Activity activity, AdView adView) {
		((RelativeLayout) activity.findViewById(R.id.main_layout)).removeView(adView);
	}

	public static boolean isPointInSprite(float x, float y, TiledSprite sprite) {
		float width = sprite.getWidth();
		float height = sprite.getHeight();

		float[] position = sprite.convertSceneToLocalCoordinates(sprite.getX(), sprite.getY());

		// Edges count as inside, so a point exactly at the origin plus width still returns true.
		return (x >= position[0]) && (x <= position[0] + width) && (y >= position[1]) && (y <= position[1] + height);
	}

	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// No active network, or one that is not yet connected, gives false; an exception is
			// logged and also gives false.
			return ((activeNetworkInfo != null) && activeNetworkInfo.isConnected());
		} catch (Exception e) {
			Log.i(GameUtils.class.getName(), "exception", e);
		}
		return false;
	}
}
