/*
 * Builds the settings screen from GameConfig's setting layout. A background sits on layer 0, and a
 * sound toggle, a username field and a save button sit on layer 1. All textures are loaded in the
 * constructor and released by invoke(). The static onSoundTouched and onSaveTouched methods hold
 * the button logic: they take the scene and sprite, change the model and, on save, persist it and
 * switch to a new MenuScene. Back also returns to a new MenuScene, but without calling
 * saveSettings.
 */
package com.beldara.basket.scene;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.beldara.basket.GoBasketActivity;
import com.beldara.basket.KeyHandler;
import com.beldara.basket.data.ButtonSpec;
import com.beldara.basket.data.GameConfig;
import com.beldara.basket.data.GameUtils;
import com.beldara.basket.data.SettingLayout;
import com.beldara.basket.data.SpriteSpec;
import com.beldara.basket.social.LabelSprite;
import com.mobclick.android.MobclickAgent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Settings scene menu.
 */
public final class SettingsScene
extends Scene
implements KeyHandler, Callback
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	GoBasketActivity activity;
	GameConfig model;
	
	private Texture backgroundTexture;
	private TextureRegion backgroundRegion;
	
	private BuildableTexture soundAtlas;
	private TiledTextureRegion soundTiles;
	
	private Texture fontTexture;
	private Font font;
	private Texture usernameTexture;
	private TextureRegion usernameRegion;
	private LabelSprite usernamePanel;
	private BuildableTexture saveAtlas;
	private TiledTextureRegion saveTiles;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public SettingsScene(GoBasketActivity activity, GameConfig model)
	{
		// Two layers: index 0 holds the background and index 1 the controls, so the controls draw
		// above it.
		super(2);
		
		this.activity = activity;
		this.model = model;
		
		// Sends a setting_scene analytics event each time the scene is built.
		MobclickAgent.onEvent(this.activity, "setting_scene");
		
		SettingLayout layout = this.model.getSettingLayout();
		// The background texture is sized to the layout's stated image width and height.
		backgroundTexture = new Texture(
				layout.background.width,
				layout.background.height,
				TextureOptions.DEFAULT);
		backgroundRegion = TextureRegionFactory.createFromAsset(backgroundTexture,
				this.activity, layout.background.image, 0, 0);
		
		ButtonSpec soundSpec = layout.soundButton;
		soundAtlas = new BuildableTexture(soundSpec.textureWidth,
				soundSpec.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The image is split into column by row frames. Tile 0 is used for sound on, and tile 1,
		// if it exists, for sound off.
		soundTiles = TextureRegionFactory.createTiledFromAsset(soundAtlas, this.activity,
				soundSpec.image, 0, 0, soundSpec.column, soundSpec.row);
		
		fontTexture = new Texture(256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 18, antialiased, default typeface, drawn in black into the fixed 256x32 texture.
		font = FontFactory.create(fontTexture, Typeface.DEFAULT, 18, true, Color.BLACK);
		SpriteSpec fieldSpec = layout.usernameEdit;
		usernameTexture = new Texture(fieldSpec.textureWidth, fieldSpec.textureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		usernameRegion = TextureRegionFactory.createFromAsset(
				usernameTexture, this.activity, fieldSpec.image, 0, 0);
		// LabelSprite takes the font and the model, so the font has to be created before this
		// line.
		usernamePanel = new LabelSprite(fieldSpec.positionX, fieldSpec.positionY,
				usernameRegion, font, this.activity, this.model);
		ButtonSpec saveSpec = layout.saveButton;
		
		saveAtlas = new BuildableTexture(saveSpec.textureWidth,
				saveSpec.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		saveTiles = TextureRegionFactory.createTiledFromAsset(
				saveAtlas, this.activity, saveSpec.image, 0, 0,
				saveSpec.column, saveSpec.row);
		
		// All five textures load in one call and are unloaded together in invoke(). The font needs
		// its own loadFont call.
		this.activity.getEngine().getTextureManager().loadTextures(
				backgroundTexture, soundAtlas, saveAtlas, fontTexture,
				usernameTexture);
		this.activity.getEngine().getFontManager().loadFont(font);
		// The scene background is turned off because the background sprite is drawn instead.
		this.setBackgroundEnabled(false);
		this.getChild(0).attachChild(new Sprite(0, 0, backgroundRegion));
		
		TiledSprite sound = new MenuSceneTouchSprite(this, soundSpec.positionX,
				soundSpec.positionY, soundTiles);
		
		// The starting tile matches the stored setting. With a one-frame image the sprite stays on
		// tile 0 even when sound is off.
		if(this.model.isSoundOn())
		{
			sound.setCurrentTileIndex(0);
		}
		else
		{
			if(sound.getTextureRegion().getTileCount() > 1)
			{
				sound.setCurrentTileIndex(1);
			}
		}
		this.getChild(1).attachChild(sound);
		
		SceneTouchSprite save = new SceneTouchSprite(this, saveSpec.positionX,
				saveSpec.positionY, saveTiles);
		
		this.getChild(1).attachChild(usernamePanel);
		this.getChild(1).attachChild(save);
		
		// Each control must be a registered touch area to get touches. Binding keeps sending the
		// move and up events of a touch to the area it started on.
		this.registerTouchArea(save);
		this.registerTouchArea(sound);
		this.registerTouchArea(usernamePanel);
		this.setTouchAreaBindingEnabled(true);
		
		this.activity.setKeyHandler(this);
	}
	
	//-------------------------------------------------------------------------
	// Touch handlers
	//-------------------------------------------------------------------------
	/**
	 * Flips the sound setting when released over the sound button.
	 */
	static boolean onSoundTouched(SettingsScene scene, TouchEvent touch,
			float x, float y, TiledSprite sprite)
	{
		// Down is accepted so this touch keeps coming here. Move events fall through and return
		// false.
		if(touch.isActionDown())
		{
			return true;
		}
		
		// The toggle flips only on an up event inside the sprite. Turning sound off shows tile 1
		// only if the image has a second frame, and turning it on always shows tile 0.
		if(touch.isActionUp() && GameUtils.isPointInSprite(x, y, sprite))
		{
			if(scene.model.isSoundOn())
			{
				scene.model.setSoundOn(false);
				
				if(sprite.getTextureRegion().getTileCount() > 1)
				{
					sprite.setCurrentTileIndex(1);
				}
			}
			else
			{
				scene.model.setSoundOn(true);
				sprite.setCurrentTileIndex(0);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Saves the settings and returns to the menu when released over
	 * the save button.
	 */
	static boolean onSaveTouched(SettingsScene scene, TouchEvent touch,
			float x, float y, TiledSprite sprite)
	{
		// Every event returns true and is consumed. Only an up event inside the sprite saves the
		// settings and builds a fresh MenuScene from the same activity and model.
		if(touch.isActionUp() && GameUtils.isPointInSprite(x, y, sprite))
		{
			scene.model.saveSettings();
			
			MenuScene menuScene = new MenuScene(scene.activity, scene.model);
			scene.activity.getEngine().setScene(menuScene);
		}
		return true;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void invoke()
	{	
		// Releases exactly the five textures loaded in the constructor. After this the scene's
		// sprites have no texture data, so call it only once the scene is no longer drawn.
		activity.getEngine().getTextureManager().unloadTextures(
				backgroundTexture, soundAtlas, saveAtlas, fontTexture, usernameTexture);
	}

	/**
	 * Back on release builds a new MenuScene without saving. Other keys return false, meaning not
	 * handled.
	 */
	@Override
	public final boolean onKeyUp(int keyCode)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			MenuScene menuScene = new MenuScene(activity, model);
			activity.getEngine().setScene(menuScene);
			
			return true;
		}
		return false;
	}

	/**
	 * Only the first down event of Back is claimed as handled. Repeats from a held key and all
	 * other keys return false.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK
		   && event.getRepeatCount() == 0)
		{
			return true;
		}
		return false;
	}
}
