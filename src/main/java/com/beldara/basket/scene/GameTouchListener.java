/*
 * Contract for objects that respond to touch events and to time ticks.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Receives touch events and time ticks.
 */
public interface GameTouchListener
{
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	boolean onTouch(final TouchEvent touch);
	
	/**
	 * ButtonGroup passes wall-clock milliseconds from System.currentTimeMillis().
	 */
	void onTick(final long time);
}
