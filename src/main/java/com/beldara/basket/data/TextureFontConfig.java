/*
 * Holds texture size, image name, position and font placement read from an XML element's
 * attributes. Numeric fields are parsed directly, so a non-numeric attribute makes the constructor
 * throw NumberFormatException; img is kept as text.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class TextureFontConfig {
	private int textureWidth;
	private int textureHeight;
	private String imageName;
	private float positionX;
	private float positionY;
	private float fontX;
	private float fontY;
	private int fontSize;

	public TextureFontConfig(Element element) {
		this.textureWidth = Integer.parseInt(element.getAttribute("textureWidth"));
		this.textureHeight = Integer.parseInt(element.getAttribute("textureHeight"));
		this.imageName = element.getAttribute("img");
		this.positionX = Float.parseFloat(element.getAttribute("x"));
		this.positionY = Float.parseFloat(element.getAttribute("y"));
		this.fontX = Float.parseFloat(element.getAttribute("font_x"));
		this.fontY = Float.parseFloat(element.getAttribute("font_y"));
		this.fontSize = Integer.parseInt(element.getAttribute("font_size"));
	}
}
