/*
 * Tiled button on the game scene that leaves for the menu when a touch is lifted over it.
 */
package com.beldara.basket.scene;

import com.beldara.basket.data.GameUtils;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Button sprite that calls exitToMenu() when released over it.
 */
final class PlayToggleSprite
extends TiledSprite
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private BasketScene game;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	PlayToggleSprite(BasketScene game, float positionX, float positionY,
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
		// Once the round is over, the touch is declined with false so that other touch areas can
		// take it.
		if(!game.gameOver)
		{
			// Down and move events are taken but ignored. The exit needs an up event whose point
			// is still inside the sprite, so sliding off before lifting cancels it.
			if(touch.isActionUp() && GameUtils.isPointInSprite(x, y, this))
			{
				game.exitToMenu();
			}
			
			return true;
		}
		return false;
	}
}
