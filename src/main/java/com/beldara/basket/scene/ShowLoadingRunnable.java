/*
 * Creates and shows a ProgressDialog and stores it in scene.dialog so later code can dismiss it;
 * any earlier dialog reference there is overwritten.
 */
package com.beldara.basket.scene;

import android.app.ProgressDialog;

final class ShowLoadingRunnable implements Runnable {

	private ScoreScene scene;

	/**
	 * @param scene
	 */
	ShowLoadingRunnable(ScoreScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		this.scene.dialog = new ProgressDialog(this.scene.activity);
		this.scene.dialog.setMessage("Loading.....");
		this.scene.dialog.show();
	}
}
