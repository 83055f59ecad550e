// Stand-in for AndEngine GLES1's Font: a typeface on a texture; no glyphs are made.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	/**
	 * Ignores its arguments; AndEngine's Font keeps them to render glyphs.
	 */
	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
			final int pColor) {
	}
}
