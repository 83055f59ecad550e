/*
 * Wraps one call that removes a fixed timer handler from a BasketScene, so the removal can be
 * queued and run later.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * Unregisters a timer handler from the scene; meant to run on the
 * update thread.
 */
final class UnregisterHandlerTask
implements Runnable
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private BasketScene game;
	private final TimerHandler handler;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	UnregisterHandlerTask(BasketScene game, TimerHandler handler)
	{
		this.game = game;
		this.handler = handler;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void run()
	{
		// Only this scene's handler list changes. A handler registered elsewhere stays put.
		game.unregisterUpdateHandler(handler);
	}
}
