// Stand-in for AndEngine GLES1's TiledTextureRegion: an image cut in columns and rows, with the
// tile that shows.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	/**
	 * Gives one tile's width, where AndEngine's getWidth gives the whole region and getTileWidth
	 * the tile: a 256-pixel strip in 4 columns gives 64.
	 */
	@Override
	public int getWidth() {
		return this.mWidth / this.mTileColumns;
	}

	@Override
	public int getHeight() {
		return this.mHeight / this.mTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= this.getTileCount()) {
			throw new IllegalArgumentException("No tile " + pTileIndex + " of " + this.getTileCount());
		}
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	public TiledTextureRegion clone() {
		final TiledTextureRegion clone = new TiledTextureRegion(this.mTexture, this.mTexturePositionX,
				this.mTexturePositionY, this.mWidth, this.mHeight, this.mTileColumns, this.mTileRows);
		clone.mCurrentTileIndex = this.mCurrentTileIndex;
		return clone;
	}
}
