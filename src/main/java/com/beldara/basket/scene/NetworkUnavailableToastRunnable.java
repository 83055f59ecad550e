/*
 * Displays the network-not-available text as a long toast centered on screen, with the scene's
 * activity as context; it must run on a Looper thread.
 */
package com.beldara.basket.scene;

import android.view.Gravity;
import android.widget.Toast;

import com.beldara.basket.R;

final class NetworkUnavailableToastRunnable implements Runnable {

	private ScoreScene scene;

	/**
	 * @param scene
	 */
	NetworkUnavailableToastRunnable(ScoreScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		final Toast toast = Toast.makeText(this.scene.activity,
				R.string.network_not_available, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
