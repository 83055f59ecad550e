// Stand-in for AndEngine GLES1's Font: a typeface on a texture; no glyphs are made.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Texture mTexture;
	private final float mSize;
	private final int mColor;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		this.mTexture = pTexture;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	public float getSize() {
		return this.mSize;
	}

	public int getColor() {
		return this.mColor;
	}
}
