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
		// Uses its own field, separate from loadingDialog, so both can be dismissed independently.
		this.scene.progressDialog = new ProgressDialog(this.scene.activity);
		this.scene.progressDialog.setMessage("Loading.....");
		this.scene.progressDialog.show();
	}
}
