/*
 * Background thread that loads scores for the player and their app-using friends, trying Facebook
 * first and Renren only if that left no scores. A network is used only when logged in with a
 * non-null user id. The result goes to the scene's score list and is null if neither network ran.
 * DismissDialogTask is always posted to the UI thread.
 */
package com.beldara.basket.scene;

import android.util.Log;

import com.beldara.basket.data.ScoreClient;
import com.beldara.basket.social.FacebookSprite;
import com.beldara.basket.social.RenrenSprite;

import java.util.List;

import org.json.JSONArray;

final class FetchRankingThread extends Thread {

	FetchRankingThread(ScoreScene scene) {
		super();
		this.scene = scene;
	}

	final ScoreScene scene;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		try {
			String uid = null;
			JSONArray idList = null;
			String allIds = null;
			// search scores
			List scores = null;

			if (FacebookSprite.isLoggedIn()) {
				// get my id and id list
				uid = FacebookSprite.getUserId();
				idList = FacebookSprite.getFriendApps();
				if (uid != null) {
					StringBuilder builder = new StringBuilder();
					builder.append(uid);
					if (idList != null) {
						// Ids are joined with "@": uid "10" and friends ["20","30"] give
						// "10@20@30"; a null friend list sends the uid alone.
						for (int i = 0; i < idList.length(); i++) {
							builder.append("@");
							builder.append(idList.get(i));
						}
					}
					allIds = builder.toString();

					// 1 is for facebook, and 2 for renren.net
					scores = ScoreClient.fetchScoresForId(allIds, 1);
				}
			}
			// Also reached when the Facebook fetch returned null; an exception in the Facebook
			// step skips this branch entirely through the catch.
			if (RenrenSprite.isLoggedIn() && scores == null) {
				// get my id and id list
				uid = RenrenSprite.getLoggedInUid();
				idList = RenrenSprite.getAppFriends();
				if (uid != null) {
					StringBuilder builder = new StringBuilder();
					builder.append(uid);
					if (idList != null) {
						for (int i = 0; i < idList.length(); i++) {
							builder.append("@");
							builder.append(idList.get(i));
						}
					}
					allIds = builder.toString();

					// 1 is for facebook, and 2 for renren.net
					scores = ScoreClient.fetchScoresForId(allIds, 2);
				}
			}
			this.scene.scoreList.setScores(scores);

		} catch (Exception ex) {
			Log.i(ScoreScene.class.getName(), "exception", ex);
		} finally {
			this.scene.activity.runOnUiThread(new DismissDialogTask(this));
		}
	}

}
