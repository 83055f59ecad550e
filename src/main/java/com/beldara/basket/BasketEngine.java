/*
 * Engine capped at 30 frames per second whose scene switch pauses briefly, installs the new scene,
 * and then queues work for the scene it replaced.
 */
package com.beldara.basket;

import com.beldara.basket.scene.Callback;
import com.beldara.basket.scene.CallbackRunnable;

import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;

public final class BasketEngine extends LimitedFPSEngine {

	@Override
	public final void setScene(Scene pScene) {
		Scene oldScene = this.mScene;
		if (oldScene != null) {
			try {
				// Blocks the calling thread for 200 ms, but only when a scene is being replaced;
				// an interruption just cuts the pause short.
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
		}

		super.setScene(pScene);

		// The old scene is wrapped in a CallbackRunnable on the update thread only after
		// super.setScene, so that work runs once the new scene is current.
		if (oldScene instanceof Callback) {
			runOnUpdateThread(new CallbackRunnable((Callback) oldScene));
		}
	}

	// Constructors ---------------------------------
	public BasketEngine(final EngineOptions engineOptions) {
		super(engineOptions, 30);
	}
}
