package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Aim arrow sprite. Setting the public visible flag to true hides it; it shows only while the
 * flag is false.
 */
public final class ToggleSprite
extends Sprite
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	public boolean visible;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public ToggleSprite(TextureRegion textureRegion)
	{
		super(0, 0, textureRegion);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final boolean isVisible()
	{
		return !visible && super.isVisible();
	}
}
