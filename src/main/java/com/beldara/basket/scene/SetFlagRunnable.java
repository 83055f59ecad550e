package com.beldara.basket.scene;

final class SetFlagRunnable implements Runnable {

	private BasketScene scene;

	SetFlagRunnable(BasketScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		// The scene is marked active, then the ad banner is added.
		this.scene.active = true;
		this.scene.createAdView();
	}
}
