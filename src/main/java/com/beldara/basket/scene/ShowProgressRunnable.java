package com.beldara.basket.scene;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {

	private ScoreScene scene;

	/**
	 * @param scene
	 */
	ShowProgressRunnable(ScoreScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		// Uses the scene's one dialog field, which the ranking fetch dismisses when done.
		this.scene.dialog = new ProgressDialog(this.scene.activity);
		this.scene.dialog.setMessage("Loading.....");
		this.scene.dialog.show();
	}
}
