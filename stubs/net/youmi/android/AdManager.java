// Stand-in for the Youmi ad SDK's AdManager: an ad service, so it only notes the app's keys.
package net.youmi.android;

import android.util.Log;

public class AdManager {
	public static void init(final String appId, final String appSecret, final int requestInterval,
			final boolean testMode, final String appVersion) {
		Log.i("AdManager", "ads for " + appId + " every " + requestInterval + " s");
	}
}
