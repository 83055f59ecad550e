package com.beldara.basket.scene;

/**
 * Continues with the next round from the passed dialog.
 */
final class TimedUpTouchListener
extends TimedResetTouchListener
{
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	TimedUpTouchListener(BasketScene game)
	{
		super(game);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	final void press()
	{
		// The dialog leaves layer 2 first, so it does not stay over the next round.
		game.passedDialog.detachFrom(game.getChild(2), game, game.activity);
		// Input is let in again before the new round starts.
		game.gameOver = false;
		// Called only after gameOver is cleared, so the next round takes input.
		game.nextRound();
	}
}
