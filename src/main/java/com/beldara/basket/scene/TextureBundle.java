/*
 * Plain holder for a texture, a region and a ToggleSprite, with public fields left for the caller
 * to set.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Texture, Region, and ToggleSprite structure.
 */
public final class TextureBundle
{
	public Texture texture;
	public TextureRegion region;
	public ToggleSprite sprite;
}
