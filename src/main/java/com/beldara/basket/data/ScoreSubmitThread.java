/*
 * Posts one score in the background through a fallback chain: first under the Facebook account
 * (type 1), then Renren (type 2), then anonymously (type 0, with id "null" and the given name). A
 * later attempt runs only if no earlier one returned status 200.
 */
package com.beldara.basket.data;

import android.util.Log;

import com.beldara.basket.social.FacebookSprite;
import com.beldara.basket.social.RenrenSprite;

final class ScoreSubmitThread extends Thread {
	private final String deviceId;
	private final String name;
	private final int score;
	private final int time;

	ScoreSubmitThread(String deviceId, int score, int time, String name) {
		this.deviceId = deviceId;
		this.score = score;
		this.time = time;
		this.name = name;
	}

	public final void run() {
		boolean success = false;
		try {
			if (FacebookSprite.isLoggedIn()) {
				String uid = FacebookSprite.getUserId();
				success = ScoreClient.postScore(1, uid, FacebookSprite.getUserName(uid), this.deviceId, this.score,
						this.time);
			}
		} catch (Exception exception) {
			// A failure is logged and swallowed so that the next attempt still runs.
			Log.i(ScoreClient.class.getName(), "exception", exception);
		}
		try {
			if (!success && RenrenSprite.isLoggedIn()) {
				String uid = RenrenSprite.getLoggedInUid();
				success = ScoreClient.postScore(2, uid, RenrenSprite.getUserName(uid), this.deviceId, this.score, this.time);
			}
		} catch (Exception exception) {
			Log.i(ScoreClient.class.getName(), "exception", exception);
		}
		if (!success)
			try {
				// This is the only attempt that uses the name passed in; the other two look the
				// name up from the social account.
				ScoreClient.postScore(0, "null", name, this.deviceId, this.score, this.time);
			} catch (Exception exception) {
				Log.i(ScoreClient.class.getName(), "exception", exception);
			}
	}
}
