/*
 * Texture size and image name for one direction graphic, read from an XML element; unlike
 * ButtonSpec and SpriteSpec it carries no position.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class DirectionSpec  {
	// Fields ---------------------------------------
	public int textureWidth;
	public int textureHeight;
	public String image;

	// Constructors ---------------------------------

	public DirectionSpec(Element e) {
		this.textureWidth = Integer.parseInt(e.getAttribute("textureWidth"));
		this.textureHeight = Integer.parseInt(e.getAttribute("textureHeight"));
		this.image = e.getAttribute("img");
	}
}
