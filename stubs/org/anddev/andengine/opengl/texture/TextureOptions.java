// Stand-in for AndEngine GLES1's TextureOptions: filtering has no meaning without a renderer.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Both are empty here; AndEngine's carry GL filter and wrap settings.
	 */
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
