// Stand-in for AndEngine GLES1's FontFactory: an asset font must exist, as on a device.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
	public static Font create(final Texture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		return new Font(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}

	public static Font createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		try {
			pContext.getAssets().open(pAssetPath).close();
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found: " + pAssetPath, e);
		}
		// The asset's typeface is ignored and Typeface.DEFAULT is used, whereas AndEngine builds
		// the font from the asset's typeface.
		return new Font(pTexture, Typeface.DEFAULT, pSize, pAntiAlias, pColor);
	}
}
