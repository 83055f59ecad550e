// Stand-in for AndEngine GLES1's TextureRegion: a part of a texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	protected final Texture mTexture;
	protected final int mTexturePositionX;
	protected final int mTexturePositionY;
	protected final int mWidth;
	protected final int mHeight;

	public TextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight) {
		// The bounds are checked in the constructor here, so a region built by hand is checked
		// too; AndEngine checks when a source is added to the texture.
		if (pTexturePositionX + pWidth > pTexture.getWidth() || pTexturePositionY + pHeight > pTexture.getHeight()) {
			throw new IllegalArgumentException("Supplied source must not exceed bounds of Texture.");
		}
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public TextureRegion clone() {
		return new TextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth,
				this.mHeight);
	}
}
