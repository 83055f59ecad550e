// Stand-in for AndEngine GLES1's FontManager: keeps the fonts that are loaded.
package org.anddev.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FontManager {
	private final Set<Font> mFonts = new CopyOnWriteArraySet<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			this.loadFont(font);
		}
	}
}
