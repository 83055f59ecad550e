/*
 * Shows the welcome background from GameConfig on layer 0 and, after 3 seconds, passes control to
 * a SceneSwitchCallback built with this scene. The background texture is loaded here and left
 * package-visible. This class doesn't unload it.
 */
package com.beldara.basket.scene;

import com.beldara.basket.GoBasketActivity;
import com.beldara.basket.data.GameConfig;
import com.beldara.basket.data.ImageSpec;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public final class SplashScene
extends Scene
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	GoBasketActivity activity;
	GameConfig model;
	
	Texture backgroundTexture;
	private TextureRegion backgroundRegion;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public SplashScene(GameConfig model, GoBasketActivity activity)
	{
		// Two layers are made, but only layer 0 gets content here.
		super(2);
		
		this.activity = activity;
		this.model = model;
		
		ImageSpec spec = this.model.getWelcomeLayout().background;
		backgroundTexture = new Texture(spec.width, spec.height, TextureOptions.DEFAULT);
		backgroundRegion = TextureRegionFactory.createFromAsset(backgroundTexture,
				this.activity, spec.image, 0, 0);
		this.activity.getEngine().getTextureManager().loadTextures(backgroundTexture);
		
		this.setBackgroundEnabled(false);
		this.getChild(0).attachChild(new Sprite(0, 0, backgroundRegion));
		
		// A TimerHandler made this way doesn't auto-reset, so the callback fires once, 3.0 seconds
		// after the handler starts updating.
		this.registerUpdateHandler(new TimerHandler(3.0f, new SceneSwitchCallback(this)));
	}
}
