package com.beldara.basket.scene;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Continues with the next round from the passed dialog.
 * Only a release at least a second after the dialog was shown counts, so the touch
 * that ended the round can't press it.
 */
final class TimedUpTouchListener
implements GameTouchListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private BasketScene game;
	private long shownTime;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	TimedUpTouchListener(BasketScene game)
	{
		this.game = game;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final boolean onTouch(final TouchEvent touch)
	{
		if(touch.isActionUp() && System.currentTimeMillis() - shownTime >= 1000L)
		{
			game.rightControls.detachFrom(game.getChild(2), game, game.activity);
			game.gameOver = false;
			game.nextRound();
		}
		return true;
	}
	
	@Override
	public final void onTick(final long time)
	{
		shownTime = time;
	}
}
