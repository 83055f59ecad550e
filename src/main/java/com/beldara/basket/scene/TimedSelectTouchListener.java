package com.beldara.basket.scene;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Replays the game from the time-up dialog.
 * Only a release at least a second after the dialog was shown counts, so the touch
 * that ended the round can't press it.
 */
final class TimedSelectTouchListener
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
	TimedSelectTouchListener(BasketScene game)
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
			game.leftControls.detachFrom(game.getChild(2), game, game.activity);
			game.gameOver = false;
			game.restartGame();
		}
		return true;
	}
	
	@Override
	public final void onTick(final long time)
	{
		shownTime = time;
	}
}
