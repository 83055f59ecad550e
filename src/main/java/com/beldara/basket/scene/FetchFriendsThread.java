/*
 * Background thread that fetches the top score list and hands it to the scene's score list. In
 * every outcome it posts ResetTilesTask to the UI thread. Any exception is only logged, so
 * setScores is skipped and the list keeps its old content.
 */
package com.beldara.basket.scene;

import android.util.Log;

import com.beldara.basket.data.ScoreClient;

import java.util.List;

final class FetchFriendsThread extends Thread {
	FetchFriendsThread(ScoreScene scene) {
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
			// fetch scores
			List scores = ScoreClient.fetchTopScores();
			this.scene.scoreList.setScores(scores);
		} catch (Exception ex) {
			Log.i(ScoreScene.class.getName(), "exception", ex);
		} finally {
			this.scene.activity.runOnUiThread(new ResetTilesTask(this));
		}
	}
}
