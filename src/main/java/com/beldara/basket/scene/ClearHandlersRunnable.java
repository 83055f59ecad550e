/*
 * Stops the scene's shot timer and then its world from receiving engine update calls by
 * unregistering both handlers from the scene.
 */
package com.beldara.basket.scene;

final class ClearHandlersRunnable implements Runnable {

	private BasketScene scene;

	ClearHandlersRunnable(BasketScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		// unregister handlers
		this.scene.unregisterUpdateHandler(this.scene.shotTimer);
		this.scene.unregisterUpdateHandler(this.scene.world);
	}

}
