/*
 * Builds the main menu scene. Each button's texture comes from its entry in the MenuLayout, and
 * every texture is collected in one list. The list is loaded in a single call once all buttons
 * exist, and invoke unloads the same list. The constructor then puts the background on layer 0 and
 * the eight buttons on layer 1 as touch areas. It clears the activity's key handler and, while no
 * player name is stored, asks for one on the UI thread.
 */
package com.beldara.basket.scene;

import com.beldara.basket.GoBasketActivity;
import com.beldara.basket.data.ButtonSpec;
import com.beldara.basket.data.GameConfig;
import com.beldara.basket.data.MenuLayout;
import com.beldara.basket.data.SettingsManager;
import com.beldara.basket.social.FacebookSprite;
import com.beldara.basket.social.RenrenSprite;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Main menu: play, settings, scores, quit, rate, share and the two sign-in toggles.
 */
public final class MenuScene
extends Scene
implements Callback
{
	//-------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------
	private static final String RENREN_API_KEY = "YOUR_RENREN_API_KEY";
	private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	GoBasketActivity activity;
	/**
	 * Source of the MenuLayout that places and textures every sprite here.
	 */
	GameConfig gameData;
	
	/**
	 * Every texture built for this scene, including those added by createTiledRegion; the
	 * constructor loads this list and invoke unloads the same list.
	 */
	private List<Texture> textures = new ArrayList<Texture>();
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public MenuScene(GoBasketActivity activity, GameConfig gameData)
	{
		// Layer 0 holds the background; layer 1 holds the buttons.
		super(2);
		
		this.activity = activity;
		this.gameData = gameData;
		
		// Logs a menu_scene event each time a menu is built, so also on every return from another
		// scene.
		MobclickAgent.onEvent(this.activity, "menu_scene");
		
		MenuLayout layout = this.gameData.getMenuLayout();
		// The background texture is sized by the layout's width and height, so the image must fit
		// in it from the top-left corner.
		Texture backgroundTexture = new Texture(layout.background.width,
				layout.background.height, TextureOptions.DEFAULT);
		textures.add(backgroundTexture);
		TextureRegion backgroundRegion = TextureRegionFactory.createFromAsset(
				backgroundTexture, this.activity, layout.background.image, 0, 0);
		
		// Unlike the other buttons, the share button gets a plain single-image region, not a tiled
		// one.
		Texture shareTexture = new Texture(layout.share.textureWidth,
				layout.share.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures.add(shareTexture);
		TextureRegion shareRegion = TextureRegionFactory.createFromAsset(
				shareTexture, this.activity, layout.share.image, 0, 0);
		
		// Building this array calls createTiledRegion for seven buttons, so their textures are in
		// the list before the load call below; a texture added after that call would not be
		// loaded.
		Shape[] buttons = {
				new ResultSprite(this, layout.start.positionX, layout.start.positionY,
						createTiledRegion(layout.start)),
				new OptionsSprite(this, layout.setButton.positionX, layout.setButton.positionY,
						createTiledRegion(layout.setButton)),
				new PlaySprite(this, layout.score.positionX, layout.score.positionY,
						createTiledRegion(layout.score)),
				new ExitSprite(this, layout.quit.positionX, layout.quit.positionY,
						createTiledRegion(layout.quit)),
				new RateSprite(this, layout.about.positionX, layout.about.positionY,
						createTiledRegion(layout.about)),
				new ShareSprite(this, layout.share.positionX, layout.share.positionY, shareRegion),
				new RenrenSprite(layout.renrenButton.positionX, layout.renrenButton.positionY,
						createTiledRegion(layout.renrenButton), RENREN_API_KEY, this.activity),
				new FacebookSprite(layout.facebookButton.positionX, layout.facebookButton.positionY,
						createTiledRegion(layout.facebookButton), FACEBOOK_APP_ID, this.activity) };
		
		// One load call covers the background, share and all tiled button textures gathered so
		// far.
		this.activity.getEngine().getTextureManager().loadTextures(
				textures.toArray(new Texture[textures.size()]));
		// The background sprite is drawn instead of the scene's own colour fill.
		this.setBackgroundEnabled(false);
		this.getChild(0).attachChild(new Sprite(0, 0, backgroundRegion));
		for(Shape button : buttons)
		{
			this.getChild(1).attachChild(button);
			// Attaching only draws a button; registering it as a touch area is what lets it
			// receive touches.
			this.registerTouchArea(button);
		}
		// Binding keeps move and up events going to the button that got the down event.
		this.setTouchAreaBindingEnabled(true);
		
		// The scene before may still hold the key handler; the back key in the menu is left to the
		// activity, which leaves the game.
		this.activity.setKeyHandler(null);
		
		// The player is asked for a name for as long as none is stored.
		new SettingsManager(this.activity);
		// A name stays asked for on each menu visit until one is stored under "username".
		if(SettingsManager.getValue("username") == null)
		{
			// Android dialogs must be built on the UI thread, so the prompt is posted there rather
			// than shown from the thread building the scene.
			this.activity.runOnUiThread(new ShowUsernameDialogRunnable(this));
		}
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	private TiledTextureRegion createTiledRegion(ButtonSpec spec)
	{
		// The tiled image is read from the texture's top-left corner and cut into column by row
		// tiles; for example, column 2 and row 1 give two tiles side by side.
		BuildableTexture texture = new BuildableTexture(spec.textureWidth,
				spec.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures.add(texture);
		return TextureRegionFactory.createTiledFromAsset(texture, this.activity,
				spec.image, 0, 0, spec.column, spec.row);
	}
	
	/**
	 * Clean-up before a button switches scenes: no other button takes a touch while the engine
	 * switches.
	 */
	static void disableButtons(MenuScene menu)
	{
		menu.clearTouchAreas();
	}
	
	/**
	 * Frees exactly the textures this scene loaded, since both calls read the same list.
	 */
	@Override
	public final void invoke()
	{
		activity.getEngine().getTextureManager().unloadTextures(
				textures.toArray(new Texture[textures.size()]));
	}
}
