package com.beldara.basket.scene;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that measures real elapsed time between ticks and counts it down against the
 * round limit.
 */
final class ShotTimerCallback
implements ITimerCallback
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private BasketScene game;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	ShotTimerCallback(BasketScene game)
	{
		this.game = game;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	/**
	 * Advances the round clock and updates the time display.
	 */
	@Override
	public final void onTimePassed(final TimerHandler handler)
	{
		// A non-positive lastTickTime means no previous tick, so the first delta comes out as zero.
		if(game.lastTickTime <= 0)
		{
			game.lastTickTime = System.nanoTime();
		}
		
		// Nanoseconds to seconds, e.g. 250,000,000 ns gives 0.25 s.
		float delta = (System.nanoTime() - game.lastTickTime) / 1e9f;
		
		game.lastTickTime = System.nanoTime();
		
		// Ticks that start the round or follow a resume are not charged against the clock.
		if((game.touchEnabled && !game.running)
		   || (!game.paused && game.wasPaused))
		{
			if(game.touchEnabled && !game.running)
			{
				game.running = true;
			}
			
			// wasPaused clears only on a short tick (under half a second), so the long gap
			// after a pause is never counted.
			if(!game.paused && game.wasPaused && delta < 0.5f)
			{
				game.wasPaused = false;
			}
		}
		else
		{
			game.elapsedTime += delta;
			
			// Once accumulated time reaches the limit the display is pinned to zero rather than
			// going negative.
			if(game.elapsedTime >= game.timeLimit)
			{
				game.timeHud.setScore(0);
				game.endRound();
			}
			else
			{
				// Remaining seconds are truncated, e.g. 30 - 12.7 shows 17.
				game.timeHud.setScore((int) (game.timeLimit - game.elapsedTime));
			}
		}
	}
}
