/*
 * Texture size and image name read from one XML element; the textureWidth and textureHeight
 * attributes become the width and height fields through the private constructor.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class ImageSpec {
	// Fields ---------------------------------------
	public int width;
	public int height;
	public String image;

	// Constructors ---------------------------------
	private ImageSpec(int width, int height, String image) {
		this.width = width;
		this.height = height;

		this.image = image;
	}

	public ImageSpec(Element e) {
		this(Integer.parseInt(e.getAttribute("textureWidth")), Integer.parseInt(e.getAttribute("textureHeight")), e
				.getAttribute("img"));
	}
}
