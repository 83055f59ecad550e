/*
 * Shows the scene's ad only when the device locale equals simplified Chinese exactly, as language,
 * country and variant, and hides it for every other locale.
 */
package com.beldara.basket.scene;

import java.util.Locale;

final class LocaleBranchRunnable implements Runnable {

	/**
	 * @param scene
	 */
	LocaleBranchRunnable(ScoreScene scene) {
		this.scene = scene;
	}

	private ScoreScene scene;

	@Override
	public final void run() {
		if (this.scene.activity.getResources().getConfiguration().locale
				.equals(Locale.SIMPLIFIED_CHINESE)) {
			ScoreScene.showAd(this.scene);
		} else {
			ScoreScene.hideAd(this.scene);
		}
	}

}
