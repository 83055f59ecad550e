/*
 * Reads integer x and y attributes from an XML element; a non-numeric attribute makes construction
 * throw NumberFormatException.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public class PositionConfig {
	public int posX;
	public int posY;

	public PositionConfig(Element element) {
		this.posX = Integer.parseInt(element.getAttribute("x"));
		this.posY = Integer.parseInt(element.getAttribute("y"));
	}
}
