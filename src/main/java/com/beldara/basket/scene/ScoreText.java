/*
 * Holds a score's fixed and changeable text together with the textures and fonts behind them. Only
 * the two 256x64 textures are made here. The caller must create and assign the fonts and text
 * objects before setScore is called, or changeableText is null.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public final class ScoreText
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	public ChangeableText changeableText;
	public Text text;
	
	public Texture backTexture;
	public Font changeableFont;
	public Texture frontTexture;
	public Font font;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public ScoreText()
	{
		// Premultiplied-alpha bilinear filtering, one texture for each font.
		backTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		frontTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	public final void setScore(final int score)
	{
		// The score is zero-padded to five characters, so 42 becomes 00042. Values over 99999
		// print wider, and -5 gives -0005 because the sign counts toward the width.
		changeableText.setText(String.format("%05d", score));
	}
}
