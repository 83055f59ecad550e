/*
 * Sprite carrying one boolean that is read and replaced in a single synchronized step, so several
 * threads can race on it.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class FlaggedSprite
extends Sprite
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private boolean flag = false;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public FlaggedSprite(float positionX, float positionY,
			TextureRegion textureRegion)
	{
		super(positionX, positionY, textureRegion);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	public synchronized boolean swapFlag(boolean newFlag, boolean expectation)
	{
		// The flag is always set to newFlag, and the result says whether the old value equaled
		// expectation. For example, with flag false, swapFlag(true, false) returns true, and the
		// same call again returns false, so only the first caller wins.
		boolean tempFlag = flag;
		flag = newFlag;
		
		return expectation == tempFlag;
	}
}
