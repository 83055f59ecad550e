/*
 * An arrow sprite whose visibility also depends on a public hidden flag, so callers can hide it
 * without touching the engine's own visible state.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Aim arrow sprite, shown only while its public hidden flag is false.
 */
public final class ToggleSprite
extends Sprite
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	public boolean hidden;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public ToggleSprite(TextureRegion textureRegion)
	{
		// Starts at the origin; callers position it later.
		super(0, 0, textureRegion);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final boolean isVisible()
	{
		// Drawn only when hidden is false and the sprite is also visible in the engine's terms.
		return !hidden && super.isVisible();
	}
}
