// Stand-in for Umeng's MobclickAgent analytics: logs what it is told.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

/**
 * Each method only writes a log line and sends no analytics.
 */
public class MobclickAgent {
	public static void onError(final Context context) {
		Log.i("MobclickAgent", "error reporting on");
	}

	public static void onResume(final Context context) {
		Log.i("MobclickAgent", "resume");
	}

	public static void onPause(final Context context) {
		Log.i("MobclickAgent", "pause");
	}

	public static void onEvent(final Context context, final String event) {
		Log.i("MobclickAgent", "event " + event);
	}
}
