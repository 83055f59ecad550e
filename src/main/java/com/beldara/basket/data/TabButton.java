/*
 * Score tab entry: the PositionConfig fields plus the integer active and deactive attributes.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class TabButton extends PositionConfig {
	public int active;
	public int deactive;

	public TabButton(Element e) {
		super(e);
		this.active = Integer.parseInt(e.getAttribute("active"));
		this.deactive = Integer.parseInt(e.getAttribute("deactive"));
	}
}
