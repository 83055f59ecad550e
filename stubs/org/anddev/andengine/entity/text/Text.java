// Stand-in for AndEngine GLES1's Text: keeps its text.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends Entity {
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	/**
	 * Font and alignment are dropped here; AndEngine lays the text out with them.
	 */
	public Text(final float pX, final float pY, final Font pFont, final String pText,
			final HorizontalAlign pHorizontalAlign) {
		super(pX, pY);
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}
}
