/*
 * Texture size, float position and image name for a sprite, read from one XML element; ButtonSpec
 * reads the same attributes plus row and column.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class SpriteSpec {
	public int textureWidth;
	public int textureHeight;
	public float positionX;
	public float positionY;
	public String image;

	public SpriteSpec(Element e) {
		this.textureWidth = Integer.parseInt(e.getAttribute("textureWidth"));
		this.textureHeight = Integer.parseInt(e.getAttribute("textureHeight"));
		this.positionX = Float.parseFloat(e.getAttribute("x"));
		this.positionY = Float.parseFloat(e.getAttribute("y"));
		this.image = e.getAttribute("img");
	}
}
