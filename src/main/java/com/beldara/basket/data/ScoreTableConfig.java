/*
 * Integer geometry for the high score table, read from attributes of one XML element: the column x
 * positions index_x, name_x, score_x and time_x, plus y, content_x, content_y and step_y.
 */
package com.beldara.basket.data;

import org.w3c.dom.Element;

public final class ScoreTableConfig {
	// Fields ---------------------------------------

	public int indexX;
	public int nameX;
	public int scoreX;
	public int timeX;
	public int headY;
	public int contentX;
	public int contentY;
	public int stepY;

	// Constructors ---------------------------------

	public ScoreTableConfig(Element e) {
		this.indexX = Integer.parseInt(e.getAttribute("index_x"));
		this.nameX = Integer.parseInt(e.getAttribute("name_x"));
		this.scoreX = Integer.parseInt(e.getAttribute("score_x"));
		this.timeX = Integer.parseInt(e.getAttribute("time_x"));
		this.contentX = Integer.parseInt(e.getAttribute("content_x"));
		// headY comes from the attribute named y, not head_y.
		this.headY = Integer.parseInt(e.getAttribute("y"));
		this.contentY = Integer.parseInt(e.getAttribute("content_y"));
		this.stepY = Integer.parseInt(e.getAttribute("step_y"));
	}
}
