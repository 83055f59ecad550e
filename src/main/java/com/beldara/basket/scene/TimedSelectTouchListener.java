package com.beldara.basket.scene;

/**
 * Replays the game from the time-up dialog.
 */
final class TimedSelectTouchListener
extends TimedResetTouchListener
{
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	TimedSelectTouchListener(BasketScene game)
	{
		super(game);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	final void press()
	{
		// The dialog leaves layer 2 first, so it does not stay over the new round.
		game.timeUpDialog.detachFrom(game.getChild(2), game, game.activity);
		// Input is let in again before the new round starts.
		game.gameOver = false;
		// Called only after gameOver is cleared, so the new round takes input.
		game.restartGame();
	}
}
