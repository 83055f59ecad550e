/*
 * Tiled button on the game scene that pauses and resumes play while the round isn't over. Pausing
 * shows tile 0, unregisters the shot timer and the physics world, and clears touchEnabled and
 * running. Resuming shows tile 1, sets touchEnabled, and registers the world and then the timer.
 */
package com.beldara.basket.scene;

import com.beldara.basket.data.GameUtils;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Toggle button sprite that stops and restarts the scene's update handlers.
 */
final class SoundToggleSprite
extends TiledSprite
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private BasketScene game;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	SoundToggleSprite(BasketScene game, float positionX, float positionY,
			TiledTextureRegion textureRegion)
	{
		super(positionX, positionY, textureRegion);
		
		this.game = game;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public boolean onAreaTouched(TouchEvent touch, float x, float y)
	{
		// After the round ends, touches are declined with false.
		if(!game.gameOver)
		{
			if(touch.isActionUp() && GameUtils.isPointInSprite(x, y, this))
			{
				// touchEnabled doubles as the toggle state: true means play is live, so this tap
				// pauses.
				if(game.touchEnabled)
				{
					setCurrentTileIndex(0);
					
					// shotTimer may be null and is guarded. world is used without a check, so it
					// must be set.
					if(game.shotTimer != null)
					{
						game.unregisterUpdateHandler(game.shotTimer);
					}
					game.unregisterUpdateHandler(game.world);
					
					game.touchEnabled = false;
					// Clearing running means ShotTimerCallback's first tick after resume only sets
					// it back, adding no elapsed time, so the paused gap isn't charged against
					// timeLimit.
					game.running = false;
				}
				else
				{
					setCurrentTileIndex(1);
					
					// The world is registered before the timer, the reverse of the pause order.
					game.touchEnabled = true;
					game.registerUpdateHandler(game.world);
					
					if(game.shotTimer != null)
					{
						game.registerUpdateHandler(game.shotTimer);
					}
				}
			}
			return true;
		}
		return false;
	}
}
