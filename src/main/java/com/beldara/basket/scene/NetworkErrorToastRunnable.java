/*
 * Shows a long, screen-centered toast with the network-not-available message; creating a Toast
 * needs a thread with a Looper, such as the UI thread, so this must run there.
 */
package com.beldara.basket.scene;

import android.view.Gravity;
import android.widget.Toast;

import com.beldara.basket.R;

final class NetworkErrorToastRunnable implements Runnable {

	private ScoreScene scene;

	/**
	 * @param scene
	 */
	NetworkErrorToastRunnable(ScoreScene scene) {
		this.scene = scene;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		final Toast toast = Toast.makeText(this.scene.activity,
				R.string.network_not_available, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
