/*
 * Builds the score table scene: background, head and tail art, a scrolling list of stored scores,
 * a back button, a share button and three tabs. Seven textures are created, loaded together and
 * unloaded together by invoke. Touches on the tabs go to refreshScores: the local tab reads stored
 * scores directly, while the other two check the network and then either post dialogs to the UI
 * thread or start background threads that fetch scores. The back button and the back key both run
 * backToMenu, which removes the ad banner before switching to a new MenuScene.
 */
package com.beldara.basket.scene;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.beldara.basket.GoBasketActivity;
import com.beldara.basket.KeyHandler;
import com.beldara.basket.R;
import com.beldara.basket.data.ButtonSpec;
import com.beldara.basket.data.GameConfig;
import com.beldara.basket.data.GameUtils;
import com.beldara.basket.data.ScoreLayout;
import com.beldara.basket.data.ScoreRepository;
import com.beldara.basket.data.SettingsManager;
import com.beldara.basket.data.SpriteSpec;
import com.beldara.basket.social.FacebookSprite;
import com.beldara.basket.social.RenrenSprite;
import com.beldara.basket.social.ScoreListShape;
import com.mobclick.android.MobclickAgent;

import net.youmi.android.AdView;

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
 * Score scene: the local, friends' and global high scores.
 */
public final class ScoreScene
extends Scene
implements KeyHandler, Callback
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	GoBasketActivity activity;
	/**
	 * Holds the layout read here and is handed on to the menu on the way back.
	 */
	GameConfig model;
	
	/**
	 * The one dialog shown at a time: the login dialog or a loading dialog.
	 */
	AlertDialog dialog;
	/**
	 * The list refreshScores refills when the local tab is chosen.
	 */
	ScoreListShape scoreList;
	/**
	 * refreshScores tells the tabs apart by identity against these three fields.
	 */
	TileButtonSprite localTab;
	TileButtonSprite friendTab;
	TileButtonSprite globalTab;
	
	/**
	 * Null while no banner shows; hideAd clears it as soon as it schedules the removal.
	 */
	private RelativeLayout adLayout;
	
	/**
	 * These seven textures are loaded in the constructor and unloaded in invoke; both calls name
	 * the same seven, so a texture added here must be added to both.
	 */
	private Texture backgroundTexture;
	private Texture headTexture;
	private Texture tailTexture;
	private Texture nameFontTexture;
	private Texture scoreFontTexture;
	private BuildableTexture backAtlas;
	private BuildableTexture tabAtlas;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public ScoreScene(GoBasketActivity activity, GameConfig model)
	{
		// Layer 0 holds the background; layer 1 holds the table and the buttons.
		super(2);
		
		this.activity = activity;
		this.model = model;
		
		// Logs a score_scene event each time the scene is built.
		MobclickAgent.onEvent(this.activity, "score_scene");
		
		ScoreLayout layout = this.model.getScoreLayout();
		backgroundTexture = new Texture(layout.background.width,
				layout.background.height, TextureOptions.DEFAULT);
		TextureRegion backgroundRegion = TextureRegionFactory.createFromAsset(
				backgroundTexture, this.activity, layout.background.image, 0, 0);
		headTexture = new Texture(layout.head.textureWidth, layout.head.textureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion headRegion = TextureRegionFactory.createFromAsset(
				headTexture, this.activity, layout.head.image, 0, 0);
		tailTexture = new Texture(layout.tail.textureWidth, layout.tail.textureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion tailRegion = TextureRegionFactory.createFromAsset(
				tailTexture, this.activity, layout.tail.image, 0, 0);
		
		ButtonSpec backSpec = layout.backButton;
		backAtlas = new BuildableTexture(backSpec.textureWidth, backSpec.textureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The back image is cut into column by row tiles, read from the texture's top-left corner.
		TiledTextureRegion backRegion = TextureRegionFactory.createTiledFromAsset(
				backAtlas, this.activity, backSpec.image, 0, 0, backSpec.column, backSpec.row);
		
		// One sheet holds the share tile and the tabs' active and deactive tiles; each tab shows
		// its own tile, so each gets a clone of the region.
		ButtonSpec tabSpec = layout.scoreButton;
		tabAtlas = new BuildableTexture(tabSpec.textureWidth, tabSpec.textureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion tabRegion = TextureRegionFactory.createTiledFromAsset(
				tabAtlas, this.activity, tabSpec.image, 0, 0, tabSpec.column, tabSpec.row);
		
		// Each font gets its own fixed 256 by 64 texture, which the glyphs of the 20-point font
		// must fit in.
		nameFontTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font nameFont = FontFactory.createFromAsset(nameFontTexture, this.activity,
				"font/pop.TTF", 20.0F, true, Color.WHITE);
		scoreFontTexture = new Texture(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font scoreFont = FontFactory.createFromAsset(scoreFontTexture, this.activity,
				"font/pop.TTF", 20.0F, true, Color.rgb(255, 210, 0));
		
		// All seven textures are loaded in one call after every region has been created on them.
		this.activity.getEngine().getTextureManager().loadTextures(
				backgroundTexture, headTexture, tailTexture, backAtlas, tabAtlas,
				nameFontTexture, scoreFontTexture);
		// Fonts are loaded through the font manager in addition to their textures.
		this.activity.getEngine().getFontManager().loadFonts(nameFont, scoreFont);
		
		// The table fills the head's width, down to the tail.
		SpriteSpec head = layout.head;
		// A ScoreRepository is built before the static getScores call reads the stored scores.
		new ScoreRepository(this.activity, this.model);
		// The list's height runs from the content's top to the tail's top; for example, a tail at
		// y 400 and content at y 120 give 280. The float difference is truncated to an int.
		scoreList = new ScoreListShape(this.activity, ScoreRepository.getScores(), layout.content,
				nameFont, scoreFont, head.textureWidth,
				(int) (layout.tail.positionY - layout.content.contentY));
		
		GameSceneTouchSprite back = new GameSceneTouchSprite(this, backSpec.positionX,
				backSpec.positionY, backRegion);
		// The share button draws from the tab sheet's own region, not a clone.
		LevelSprite share = new LevelSprite(this, tabSpec.positionX, tabSpec.positionY,
				tabRegion, 0, 0);
		
		// Each tab gets its own clone so that setting its tile leaves the other tabs' tiles alone.
		localTab = new TileButtonSprite(this, layout.local.posX, layout.local.posY,
				tabRegion.clone(), layout.local.active, layout.local.deactive);
		friendTab = new TileButtonSprite(this, layout.friend.posX, layout.friend.posY,
				tabRegion.clone(), layout.friend.active, layout.friend.deactive);
		globalTab = new TileButtonSprite(this, layout.global.posX, layout.global.posY,
				tabRegion.clone(), layout.global.active, layout.global.deactive);
		// The local scores show first.
		friendTab.setCurrentTileIndex(friendTab.inactiveTile);
		// The local tab keeps the tile its cloned region starts on.
		globalTab.setCurrentTileIndex(globalTab.inactiveTile);
		
		// The background sprite is drawn instead of the scene's own colour fill.
		this.setBackgroundEnabled(false);
		this.getChild(0).attachChild(new Sprite(0, 0, backgroundRegion));
		this.getChild(1).attachChild(new Sprite(head.positionX, head.positionY, headRegion));
		// Children draw in attach order, so the tail is drawn over the list and the buttons over
		// both.
		this.getChild(1).attachChild(scoreList);
		this.getChild(1).attachChild(new Sprite(layout.tail.positionX, layout.tail.positionY, tailRegion));
		this.getChild(1).attachChild(back);
		this.getChild(1).attachChild(share);
		this.getChild(1).attachChild(localTab);
		this.getChild(1).attachChild(friendTab);
		this.getChild(1).attachChild(globalTab);
		
		// The list is a touch area too, and with binding on, a drag that starts on it keeps
		// reaching it after it leaves the list's bounds.
		this.registerTouchArea(scoreList);
		this.registerTouchArea(back);
		this.registerTouchArea(share);
		this.registerTouchArea(localTab);
		this.registerTouchArea(friendTab);
		this.registerTouchArea(globalTab);
		this.setTouchAreaBindingEnabled(true);
		
		// Key events from the activity now reach onKeyUp and onKeyDown here; MenuScene sets the
		// handler back to null.
		this.activity.setKeyHandler(this);
		this.activity.runOnUiThread(new LocaleBranchRunnable(this));
	}
	
	//-------------------------------------------------------------------------
	// Touch handlers
	//-------------------------------------------------------------------------
	/**
	 * Goes back to the menu when released over the back button.
	 */
	static boolean onBackTouched(ScoreScene scene, TouchEvent touch,
			float x, float y, TiledSprite sprite)
	{
		// A release outside the button does nothing, so a press can be cancelled by sliding off
		// it. True is returned for every touch, so each one is treated as handled.
		if(touch.isActionUp() && GameUtils.isPointInSprite(x, y, sprite))
		{
			scene.backToMenu();
		}
		return true;
	}
	
	//-------------------------------------------------------------------------
	// Ad banner, run on the UI thread
	//-------------------------------------------------------------------------
	/**
	 * Adds the banner to the main layout and keeps it while the scene shows.
	 */
	static void showAd(ScoreScene scene)
	{
		// Called on the UI thread; the banner is kept in adLayout so hideAd can remove it later.
		scene.adLayout = new AdView(scene.activity, Color.BLUE, Color.WHITE, 60);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner is centred across the main layout, which the cast requires to be a
		// RelativeLayout.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		((RelativeLayout) scene.activity.findViewById(R.id.main_layout)).addView(scene.adLayout, params);
	}
	
	/**
	 * Removes the banner, if one shows.
	 */
	static void hideAd(ScoreScene scene)
	{
		// With no banner, nothing is scheduled, so calling this twice is harmless.
		if(scene.adLayout != null)
		{
			// Removal is posted to the UI thread because this may run on another thread; the field
			// is cleared at once, before the removal runs.
			scene.activity.runOnUiThread(new RemoveLayoutTask(scene, scene.adLayout));
			scene.adLayout = null;
		}
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	/**
	 * Shows the scores of the tab that was touched.
	 */
	final void refreshScores(TileButtonSprite tab)
	{
		// Only this branch sets the three tab tiles, and it reads stored scores without any
		// network check.
		if(tab == localTab)
		{
			scoreList.setScores(ScoreRepository.getScores());
			localTab.setCurrentTileIndex(localTab.activeTile);
			friendTab.setCurrentTileIndex(friendTab.inactiveTile);
			globalTab.setCurrentTileIndex(globalTab.inactiveTile);
		}
		else if(tab == globalTab)
		{
			// When offline, a toast is posted and nothing is fetched.
			if(!GameUtils.isNetworkAvailable(activity))
			{
				activity.runOnUiThread(new NetworkUnavailableToastRunnable(this));
				return;
			}
			activity.runOnUiThread(new ShowLoadingRunnable(this));
			// The fetch runs on its own thread, after the loading dialog is posted to the UI
			// thread.
			new FetchFriendsThread(this).start();
		}
		else if(!GameUtils.isNetworkAvailable(activity))
		{
			// Any tab other than local and global lands in this branch and the ones after it.
			activity.runOnUiThread(new NetworkErrorToastRunnable(this));
		}
		else if(FacebookSprite.isLoggedIn() || RenrenSprite.isLoggedIn())
		{
			startLoading();
		}
		else
		{
			// With no session, a login dialog is shown instead of fetching.
			activity.runOnUiThread(new ShowLoginDialogRunnable(this));
		}
	}
	
	/**
	 * Fetches the friends' scores behind a progress dialog.
	 */
	final void startLoading()
	{
		// The dialog is posted to the UI thread; the fetch runs on a new thread, so it blocks
		// neither the UI thread nor the caller.
		activity.runOnUiThread(new ShowProgressRunnable(this));
		new FetchRankingThread(this).start();
	}
	
	/**
	 * Shares the best score through a chooser.
	 */
	final void onShareClicked()
	{
		new SettingsManager(activity);
		// The best score stored under "hc" is read and formatted into the share text.
		int best = GameUtils.parseIntOrZero(SettingsManager.getValue("hc"));
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.sns_share_score, best));
		// The chooser lets the player pick which app sends the text.
		activity.startActivity(Intent.createChooser(shareIntent,
				activity.getString(R.string.sns_share_title)));
		
		MobclickAgent.onEvent(activity, "score_share");
	}
	
	private void backToMenu()
	{
		// The banner is removed before leaving, since it sits on the activity's layout outside the
		// engine scene.
		hideAd(this);
		MenuScene menuScene = new MenuScene(activity, model);
		activity.getEngine().setScene(menuScene);
	}
	
	@Override
	public final void invoke()
	{
		// Unloads the same seven textures the constructor loaded.
		activity.getEngine().getTextureManager().unloadTextures(
				backgroundTexture, headTexture, tailTexture, backAtlas, tabAtlas,
				nameFontTexture, scoreFontTexture);
	}
	
	@Override
	public final boolean onKeyUp(int keyCode)
	{
		// The back key returns to the menu.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Leaves for a newly built menu; returning true marks the key as handled.
			backToMenu();
			return true;
		}
		return false;
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back-key down is claimed; repeats and all other keys are left unhandled.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}
}
