/*
 * Rectangle described by its center point and integer size, read from the center_x, center_y,
 * width and height attributes; GameConfig uses it for the game scene's ground, board, baskets and
 * sensors.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class CenteredRect {
	// Fields ---------------------------------------

	public int width;
	public int height;
	public float centerX;
	public float centerY;

	// Constructors ---------------------------------

	public CenteredRect(Element e) {
		this.centerX = Float.parseFloat(e.getAttribute("center_x"));
		this.centerY = Float.parseFloat(e.getAttribute("center_y"));
		this.width = Integer.parseInt(e.getAttribute("width"));
		this.height = Integer.parseInt(e.getAttribute("height"));
	}
}
