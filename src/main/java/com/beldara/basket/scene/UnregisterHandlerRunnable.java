/*
 * Removes one given timer handler from the scene's update handlers, so the handler is no longer
 * ticked once this runs.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.engine.handler.timer.TimerHandler;

final class UnregisterHandlerRunnable implements Runnable {

	private BasketScene scene;

	private final TimerHandler handler;

	UnregisterHandlerRunnable(BasketScene scene, TimerHandler timer) {
		this.scene = scene;
		this.handler = timer;
	}

	@Override
	public final void run() {
		this.scene.unregisterUpdateHandler(handler);
	}
}
