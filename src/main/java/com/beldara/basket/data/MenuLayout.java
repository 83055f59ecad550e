package com.beldara.basket.data;

/**
 * Layout for the menu screen, read from menu_scene.
 */
public final class MenuLayout extends BaseRecord {
	// Fields ---------------------------------------

	public ImageSpec background;

	public ButtonSpec start;
	public ButtonSpec setButton;
	public ButtonSpec score;
	public ButtonSpec quit;
	public ButtonSpec about;
	/**
	 * The share button is loaded as one image region, not cut into tiles like the other buttons.
	 */
	public ButtonSpec share;
	public SpriteSpec aboutDialog;
	public ButtonSpec renrenButton;
	public ButtonSpec facebookButton;
}
