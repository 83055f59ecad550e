/*
 * Holder for the score scene's layout, filled by GameConfig.loadLayouts from the score_scene
 * element; its fields stay null until then.
 */
package com.beldara.basket.data;

public final class ScoreLayout extends BaseRecord {
	// Fields ---------------------------------------

	public SpriteSpec head;
	public ImageSpec background;
	public SpriteSpec tail;
	public TabButton local;
	public TabButton friend;
	public TabButton global;
	public ScoreTableConfig content;
	public ButtonSpec backButton;
	public ButtonSpec scoreButton;
}
