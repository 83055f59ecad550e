/*
 * Plain holder for the game scene's layout, filled field by field by GameConfig.loadLayouts from
 * the game_scene element. Image and sprite fields carry texture sizes, CenteredRect fields give
 * center-based areas, DirectionSpec fields give textures without a position, and the rest come
 * from their own matching elements. Any field stays null until loadLayouts reaches it.
 */
package com.beldara.basket.data;

public final class GameLayout extends BaseRecord {
	// Fields ---------------------------------------

	public ImageSpec background;
	public ImageSpec ball;
	public ImageSpec normalBall;
	public CenteredRect ground;
	public CenteredRect basketBoard;
	public CenteredRect innerBasket;
	public CenteredRect outerBasket;
	public SpriteSpec outerBasketImg;
	public CenteredRect sensorOne;
	public CenteredRect sensorTwo;
	public DirectionSpec direction1;
	public DirectionSpec direction2;
	public DirectionSpec direction3;
	public DirectionSpec directionTail;
	
	public TextureFontConfig scoreDisplay;
	public TextureFontConfig timeDisplay;
	public ButtonSpec backButton;
	public ButtonSpec playPause;
	public SpriteSpec timeUpDialog;
	public SpriteSpec timeUpMenu;
	public SpriteSpec timeUpReplay;
	public SpriteSpec passedDialog;
	public SpriteSpec passedMenu;
	public SpriteSpec passedContinue;
	public PositionConfig scoreLabel;
	public PositionConfig scoreValue;
	public PositionConfig targetLabel;
	public PositionConfig targetValue;
	public PositionConfig timeLabel;
	public PositionConfig timeValue;
}
