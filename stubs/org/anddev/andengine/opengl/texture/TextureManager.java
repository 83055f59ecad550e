// Stand-in for AndEngine GLES1's TextureManager: keeps the textures that are loaded.
package org.anddev.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TextureManager {
	private final Set<Texture> mTextures = new CopyOnWriteArraySet<Texture>();

	/**
	 * Only records the texture, while AndEngine also queues it for upload to the GPU.
	 */
	public boolean loadTexture(final Texture pTexture) {
		return this.mTextures.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	public boolean unloadTexture(final Texture pTexture) {
		return this.mTextures.remove(pTexture);
	}

	public void unloadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.unloadTexture(texture);
		}
	}
}
