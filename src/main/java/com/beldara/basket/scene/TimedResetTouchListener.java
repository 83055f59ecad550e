package com.beldara.basket.scene;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Goes back to the menu from either round-end dialog. Only a release at least a second after the
 * dialog was shown presses a dialog's button, so the touch that ended the round can't press it.
 */
class TimedResetTouchListener
implements GameTouchListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	final BasketScene game;
	/**
	 * Stays 0 until onTick runs, and until then any release passes the one-second check.
	 */
	private long shownTime;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	TimedResetTouchListener(BasketScene game)
	{
		this.game = game;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final boolean onTouch(final TouchEvent touch)
	{
		// Shown at 5000 ms: a release at 5800 is ignored, one at 6000 presses. Every touch is
		// claimed while the dialog shows.
		if(touch.isActionUp() && System.currentTimeMillis() - shownTime >= 1000L)
		{
			press();
		}
		return true;
	}
	
	/**
	 * What pressing the button does.
	 */
	void press()
	{
		game.exitToMenu();
	}
	
	@Override
	public final void onTick(final long time)
	{
		// The time must be in System.currentTimeMillis terms, since onTouch compares it with that
		// clock.
		shownTime = time;
	}
}
