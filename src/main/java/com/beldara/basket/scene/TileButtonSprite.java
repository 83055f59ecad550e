/*
 * Tab button for ScoreScene: a tiled sprite with two chosen frame indices. Each lifted touch asks
 * the owner to refresh the scores for this tab. The sprite only picks its first frame itself;
 * switching frames is left to other code that reads these fields.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

final class TileButtonSprite
extends TiledSprite
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private ScoreScene owner;
	
	/**
	 * activeTile is the initial frame; the dialog tasks switch between it and inactiveTile to show
	 * which tab is selected.
	 */
	int activeTile;
	/**
	 * The frame for the unselected look. Neither index is checked against the region's tile count.
	 */
	int inactiveTile;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public TileButtonSprite(ScoreScene owner, float positionX, float positionY,
			TiledTextureRegion textureRegion, int activeTile, int inactiveTile)
	{
		super(positionX, positionY, textureRegion);
		
		this.owner = owner;
		
		this.activeTile = activeTile;
		this.inactiveTile = inactiveTile;
		
		this.setCurrentTileIndex(activeTile);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final boolean onAreaTouched(TouchEvent touch, float x, float y)
	{
		// Only up events refresh the scores, with no check that the point is still inside the
		// sprite. Every event returns true, so this tab consumes it.
		if(touch.isActionUp())
		{
			owner.refreshScores(this);
		}
		return true;
	}
}
