/*
 * Holds a button's texture size, float position, image name and integer row and column, all read
 * from attributes of one config XML element. A missing or non-numeric numeric attribute makes the
 * constructor throw NumberFormatException.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class ButtonSpec {
	public int row;
	public int column;
	public int textureWidth;
	public int textureHeight;
	public float positionX;
	public float positionY;
	public String image;

	public ButtonSpec(Element e) {
		this.textureWidth = Integer.parseInt(e.getAttribute("textureWidth"));
		this.textureHeight = Integer.parseInt(e.getAttribute("textureHeight"));
		this.positionX = Float.parseFloat(e.getAttribute("x"));
		this.positionY = Float.parseFloat(e.getAttribute("y"));
		this.image = e.getAttribute("img");
		this.column = Integer.parseInt(e.getAttribute("column"));
		this.row = Integer.parseInt(e.getAttribute("row"));
	}
}
