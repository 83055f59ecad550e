/*
 * Settings scene layout, filled by GameConfig.loadLayouts from the setting_scene element.
 */
package com.beldara.basket.data;

public final class SettingLayout extends BaseRecord {
	// Fields ---------------------------------------

	public ImageSpec background;

	public ButtonSpec soundButton;
	public SpriteSpec usernameEdit;
	public ButtonSpec saveButton;
}
