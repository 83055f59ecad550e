/*
 * Runs one screen of a basketball-shooting game. The constructor loads textures and fonts, builds
 * the HUD and the two end-of-round dialogs, and sets up a Box2D world with static ground, board,
 * two rim bodies and two sensor bodies, then places the first ball. Press and drag events draw an
 * aiming arrow and a predicted path, and any other touch action calls shoot, which hands the ball
 * and its velocity to the update thread and places a new ball. The contact callbacks score a
 * basket when a ball touches sensor one and then sensor two, and they remove balls after ground
 * bounces. Balls in flight are tracked in the shared connectors list, which is guarded by its own
 * lock, and physics removals are always queued onto the engine's update thread.
 */
package com.beldara.basket.scene;

import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.beldara.basket.GoBasketActivity;
import com.beldara.basket.KeyHandler;
import com.beldara.basket.R;
import com.beldara.basket.data.AdBannerView;
import com.beldara.basket.data.AdTouchListener;
import com.beldara.basket.data.GameConfig;
import com.beldara.basket.data.GameLayout;
import com.beldara.basket.data.GameUtils;
import com.beldara.basket.data.ScoreClient;
import com.beldara.basket.data.ScoreRepository;
import com.beldara.basket.data.SettingsManager;
import com.beldara.basket.data.SoundPlayer;
import com.beldara.basket.social.DetachChildRunnable;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The scene has three layers. Layer 0 holds the background and the aiming arrows, layer 1 holds
 * the balls, and layer 2 holds the HUD, the trajectory lines, the buttons, the net image and the
 * dialogs.
 */
public final class BasketScene extends Scene implements ContactListener, AdTouchListener, KeyHandler, Callback, Scene.IOnSceneTouchListener
{
	/**
	 * Banner view added by createAdView. It is null whenever no banner is on screen, and hideAd
	 * and removeAdView set it back to null.
	 */
	RelativeLayout adLayout = null;
	
	protected boolean active = true;
	
	/**
	 * Connectors of balls that have been shot. The contact callbacks, restartGame, nextRound and
	 * BallSpawnTask all use this list, and every access in this class locks on the list itself.
	 */
	List<PhysicsConnector> connectors = new ArrayList<PhysicsConnector>();
	private int spawnCount = 0;
	
	private Random random;
	private Vector2 aimStart;
	private Vector2 touchPoint;
	/**
	 * Ball waiting at the launch spot. It is replaced by spawnBall right after each launch.
	 */
	FlaggedSprite ball;
	
	TextureBundle smallArrow;
	TextureBundle mediumArrow;
	TextureBundle largeArrow;
	TextureBundle arrowTail;
	
	/**
	 * The small, medium or large arrow shown for the current drag, or null before the first aim.
	 */
	private TextureBundle selectedArrow;
	
	ScoreText scoreHud;
	ScoreText targetHud;
	protected ScoreText timeHud;

	/**
	 * Points this session. It is kept across nextRound and zeroed only by resetState.
	 */
	int score;
	int targetScore;
	/**
	 * Sum of the time limits of finished rounds. It feeds the money value in submitScore.
	 */
	float totalScore;
	int roundCount;

	/**
	 * Set on the first shot of a round, which is also when the shot timer is created and
	 * registered.
	 */
	boolean aimed;
	protected boolean gameOver;
	/**
	 * Guard that makes endRound act once per round.
	 */
	boolean roundEnded;
	
	protected boolean paused;
	protected boolean wasPaused;
	protected boolean touchEnabled;
	protected boolean running;

	/**
	 * Reset to -1 at each game or round start.
	 */
	protected long lastTickTime;
	protected float timeLimit;
	protected float elapsedTime;
	protected TimerHandler shotTimer;

	/**
	 * Time of the last touch that called shoot. It is used for the 50 ms debounce.
	 */
	private long lastTouchTime;
	
	/**
	 * Sixteen preview line segments on layer 2, or null when no preview exists.
	 */
	private List<Line> trajectory;
	
	/**
	 * When false, dragging still shows the arrow but the preview lines are removed. nextRound
	 * clears it and resetState sets it again.
	 */
	boolean canShoot;
	
	/**
	 * Time the preview was last shown. Hiding is refused for 800 ms after this.
	 */
	private long lineShownAt;
	/**
	 * True from a shot until the next press or drag. While it is true, every frame tries to hide
	 * the preview.
	 */
	private boolean released;
	
	/**
	 * Creation time of the scene. The ad is requested once at least 1 s has passed since then.
	 */
	private long startTime;
	protected GoBasketActivity activity;
	
	private boolean adRequested;
	private SoundPlayer soundPlayer;
	/**
	 * createFixtureDef takes density, elasticity and friction, so this is density 2, elasticity
	 * 0.6 and friction 0.5.
	 */
	public static final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(2.0F, 0.6F, 0.5F);
	/**
	 * A zero-density sensor fixture. Its bodies report contacts but never push the ball.
	 */
	private static FixtureDef sensorFixtureDef = PhysicsFactory.createFixtureDef(0.0F, 0.0F, 0.0F, true);
	GameConfig gameInfo;
	
	/**
	 * False from onPause until the next managed update. Key events are ignored while it is false.
	 */
	private boolean inputEnabled;
	private Texture backgroundTexture;
	
	
	private TextureRegion backgroundRegion;
	
	private Texture netTexture;
	private TextureRegion netRegion;
	
	private Texture ballTexture;
	private TextureRegion ballRegion;
	
	
	private Texture normalBallTexture;
	private TextureRegion normalBallRegion;
	private BuildableTexture backButtonTexture;
	private TiledTextureRegion backButtonRegion;

	private BuildableTexture playPauseTexture;
	private TiledTextureRegion playPauseRegion;
	
	protected ButtonGroup timeUpDialog;
	protected ButtonGroup passedDialog;

	protected PhysicsWorld world;
	private Body groundBody;
	private Body boardBody;
	private Body innerBasketBody;
	private Body outerBasketBody;
	private Body sensorOneBody;
	private Body sensorTwoBody;

	private TiledSprite backButton;
	private TiledSprite playPauseButton;
	
	/**
	 * Set-up order matters. The HUD objects must exist before resetState calls setScore on them,
	 * and the world must exist before the bodies and spawnBall use it.
	 */
	public BasketScene(GoBasketActivity activity, GameConfig config)
	{
		super(3);
		// Seeded with the clock, so ball positions differ between runs.
		random = new Random(System.currentTimeMillis());
		
		aimStart = new Vector2();
		touchPoint = new Vector2();
		smallArrow = new TextureBundle();
		mediumArrow = new TextureBundle();
		largeArrow = new TextureBundle();
		arrowTail = new TextureBundle();
		selectedArrow = null;
		
		score = 0;
		targetScore = 0;
		roundCount = 0;

		aimed = false;
		gameOver = false;
		roundEnded = false;
		paused = false;
		wasPaused = false;
		touchEnabled = true;
		running = true;
		lastTickTime = -1L;				
		trajectory = null;
		canShoot = true;
		lineShownAt = 0L;
		released = false;
		
		startTime = System.currentTimeMillis();

		lastTouchTime = System.currentTimeMillis();
		adRequested = false;
		
		inputEnabled = true;
		this.activity = activity;
		this.gameInfo = config;
		MobclickAgent.onEvent(this.activity, "game_scene");
		
		final GameLayout layout = gameInfo.getGameLayout();
		soundPlayer = this.activity.getSoundPlayer();

		// Every texture is sized from the layout, and each region is placed at 0,0 in its own
		// texture.
		backgroundTexture = new Texture(layout.background.width, layout.background.height, TextureOptions.DEFAULT);
		backgroundRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this.activity, layout.background.image, 0, 0);

		netTexture = new Texture(layout.outerBasketImg.textureWidth, layout.outerBasketImg.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		netRegion = TextureRegionFactory.createFromAsset(netTexture, this.activity, layout.outerBasketImg.image, 0, 0);

		ballTexture = new Texture(layout.ball.width, layout.ball.height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ballRegion = TextureRegionFactory.createFromAsset(ballTexture, this.activity, layout.ball.image, 0, 0);
		normalBallTexture = new Texture(layout.normalBall.width, layout.normalBall.height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		normalBallRegion = TextureRegionFactory.createFromAsset(normalBallTexture, this.activity, layout.normalBall.image, 0, 0);
		
		smallArrow.texture = new Texture(layout.direction1.textureWidth, layout.direction1.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		smallArrow.region = TextureRegionFactory.createFromAsset(smallArrow.texture, this.activity, layout.direction1.image, 0, 0);
		mediumArrow.texture = new Texture(layout.direction2.textureWidth, layout.direction2.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mediumArrow.region = TextureRegionFactory.createFromAsset(mediumArrow.texture, this.activity, layout.direction2.image, 0, 0);
		largeArrow.texture = new Texture(layout.direction3.textureWidth, layout.direction3.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		largeArrow.region = TextureRegionFactory.createFromAsset(largeArrow.texture, this.activity, layout.direction3.image, 0, 0);
		arrowTail.texture = new Texture(layout.directionTail.textureWidth, layout.directionTail.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		arrowTail.region = TextureRegionFactory.createFromAsset(arrowTail.texture, this.activity, layout.directionTail.image, 0, 0);

		scoreHud = new ScoreText();
		// Each HUD element uses the same font file at size 23, white for the label and yellow for
		// the value. A value text can hold up to 8 characters.
		scoreHud.font = FontFactory.createFromAsset(scoreHud.backTexture, this.activity, "font/pop.TTF", 23.0F, true, Color.WHITE);
		scoreHud.changeableFont = FontFactory.createFromAsset(scoreHud.frontTexture, this.activity, "font/pop.TTF", 23.0F, true, Color.rgb(255, 210, 0));
		scoreHud.text = new Text(layout.scoreLabel.posX, layout.scoreLabel.posY, scoreHud.font, "score:");
		scoreHud.changeableText = new ChangeableText(layout.scoreValue.posX, layout.scoreValue.posY, scoreHud.changeableFont, "", 8);
		
		targetHud = new ScoreText();
		targetHud.font = FontFactory.createFromAsset(targetHud.backTexture, this.activity, "font/pop.TTF", 23.0F, true, Color.WHITE);
		targetHud.changeableFont = FontFactory.createFromAsset(targetHud.frontTexture, this.activity, "font/pop.TTF", 23.0F, true, Color.rgb(255, 210, 0));
		targetHud.text = new Text(layout.targetLabel.posX, layout.targetLabel.posY, targetHud.font, "target:");
		targetHud.changeableText = new ChangeableText(layout.targetValue.posX, layout.targetValue.posY, targetHud.changeableFont, "", 8);
		
		timeHud = new ScoreText();
		
		timeHud.font = FontFactory.createFromAsset(timeHud.backTexture, this.activity, "font/pop.TTF", 23.0F, true, Color.WHITE);
		timeHud.changeableFont = FontFactory.createFromAsset(timeHud.frontTexture, this.activity, "font/pop.TTF", 23.0F, true, Color.rgb(255, 210, 0));
		timeHud.text = new Text(layout.timeLabel.posX, layout.timeLabel.posY, timeHud.font, "time:");
		timeHud.changeableText = new ChangeableText(layout.timeValue.posX, layout.timeValue.posY, timeHud.changeableFont, "", 8);
		
		backButtonTexture = new BuildableTexture(layout.backButton.textureWidth, layout.backButton.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backButtonRegion = TextureRegionFactory.createTiledFromAsset(backButtonTexture, this.activity, layout.backButton.image, 0, 0, layout.backButton.column, layout.backButton.row);
		
		playPauseTexture = new BuildableTexture(layout.playPause.textureWidth, layout.playPause.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		playPauseRegion = TextureRegionFactory.createTiledFromAsset(playPauseTexture, this.activity, layout.playPause.image, 0, 0, layout.playPause.column, layout.playPause.row);

		timeUpDialog = new ButtonGroup();
		
		timeUpDialog.texture = new Texture(layout.timeUpDialog.textureWidth, layout.timeUpDialog.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		timeUpDialog.region = TextureRegionFactory.createFromAsset(timeUpDialog.texture, this.activity, layout.timeUpDialog.image, 0, 0);
		timeUpDialog.sprite = new Sprite(layout.timeUpDialog.positionX, layout.timeUpDialog.positionY, timeUpDialog.region);
		timeUpDialog.secondTexture = new Texture(layout.timeUpMenu.textureWidth, layout.timeUpMenu.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		timeUpDialog.secondRegion = TextureRegionFactory.createFromAsset(timeUpDialog.secondTexture, this.activity, layout.timeUpMenu.image, 0, 0);
		timeUpDialog.firstButton = new ListenerSprite(layout.timeUpMenu.positionX, layout.timeUpMenu.positionY, timeUpDialog.secondRegion);
		
		timeUpDialog.thirdTexture = new Texture(layout.timeUpReplay.textureWidth, layout.timeUpReplay.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		timeUpDialog.thirdRegion = TextureRegionFactory.createFromAsset(timeUpDialog.thirdTexture, this.activity, layout.timeUpReplay.image, 0, 0);
		timeUpDialog.secondButton = new ListenerSprite(layout.timeUpReplay.positionX, layout.timeUpReplay.positionY, timeUpDialog.thirdRegion);
		
		// On the time-up dialog, the first button gets the reset listener and the second gets the
		// select listener.
		timeUpDialog.firstButton.listener = new TimedResetTouchListener(this);
		timeUpDialog.secondButton.listener = new TimedSelectTouchListener(this);
		
		passedDialog = new ButtonGroup();
		
		passedDialog.texture = new Texture(layout.passedDialog.textureWidth, layout.passedDialog.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		passedDialog.region = TextureRegionFactory.createFromAsset(passedDialog.texture, this.activity, layout.passedDialog.image, 0, 0);
		passedDialog.sprite = new Sprite(layout.passedDialog.positionX, layout.passedDialog.positionY, passedDialog.region);
		passedDialog.secondTexture = new Texture(layout.passedMenu.textureWidth, layout.passedMenu.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		passedDialog.secondRegion = TextureRegionFactory.createFromAsset(passedDialog.secondTexture, this.activity, layout.passedMenu.image, 0, 0);
		passedDialog.firstButton = new ListenerSprite(layout.passedMenu.positionX, layout.passedMenu.positionY, passedDialog.secondRegion);
		
		passedDialog.thirdTexture = new Texture(layout.passedContinue.textureWidth, layout.passedContinue.textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		passedDialog.thirdRegion = TextureRegionFactory.createFromAsset(passedDialog.thirdTexture, this.activity, layout.passedContinue.image, 0, 0);
		passedDialog.secondButton = new ListenerSprite(layout.passedContinue.positionX, layout.passedContinue.positionY, passedDialog.thirdRegion);
		
		// On the passed dialog, the first button also resets, and the second uses the up listener.
		passedDialog.firstButton.listener = new TimedResetTouchListener(this);
		passedDialog.secondButton.listener = new TimedUpTouchListener(this);
		
		// Loads 22 textures. invoke unloads the same 22, so any texture added here must also be
		// added there.
		this.activity.getEngine().getTextureManager().loadTextures(
				new Texture[] { backgroundTexture, netTexture, ballTexture, 
						normalBallTexture, smallArrow.texture, mediumArrow.texture, 
						largeArrow.texture, arrowTail.texture, backButtonTexture, 
						timeUpDialog.texture, timeUpDialog.secondTexture, timeUpDialog.thirdTexture, 
						passedDialog.texture, passedDialog.secondTexture, passedDialog.thirdTexture, 
						playPauseTexture, scoreHud.backTexture, scoreHud.frontTexture, 
						targetHud.backTexture, targetHud.frontTexture, timeHud.backTexture, 
						timeHud.frontTexture});

		this.activity.getEngine().getFontManager().loadFonts(new org.anddev.andengine.opengl.font.Font[] { 
				timeHud.font, timeHud.changeableFont, targetHud.font, targetHud.changeableFont, scoreHud.font, scoreHud.changeableFont });
		
		// Gravity points toward positive y, which is down on screen. The second argument turns off
		// body sleeping.
		world = new PhysicsWorld(new Vector2(0.0F, 9.80665F), false);
		world.setContactListener(this);
		
		Rectangle ground = new Rectangle(layout.ground.centerX, layout.ground.centerY, layout.ground.width, layout.ground.height);
		Rectangle basketBoard = new Rectangle(layout.basketBoard.centerX, layout.basketBoard.centerY, layout.basketBoard.width, layout.basketBoard.height);
		Rectangle innerBasket = new Rectangle(layout.innerBasket.centerX, layout.innerBasket.centerY, layout.innerBasket.width, layout.innerBasket.height);
		Rectangle outerBasket = new Rectangle(layout.outerBasket.centerX, layout.outerBasket.centerY, layout.outerBasket.width, layout.outerBasket.height);
		
		Rectangle sensorOne = new Rectangle(layout.sensorOne.centerX, layout.sensorOne.centerY, layout.sensorOne.width, layout.sensorOne.height);
		Rectangle sensorTwo = new Rectangle(layout.sensorTwo.centerX, layout.sensorTwo.centerY, layout.sensorTwo.width, layout.sensorTwo.height);
		
		// Static boxes have density 0, elasticity 0.5 and friction 0.5.
		FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.0F, 0.5F, 0.5F);
		
		groundBody = PhysicsFactory.createBoxBody(world, ground, BodyDef.BodyType.StaticBody, boxFixtureDef);
		boardBody = PhysicsFactory.createBoxBody(world, basketBoard, BodyDef.BodyType.StaticBody, boxFixtureDef);
		innerBasketBody = PhysicsFactory.createBoxBody(world, innerBasket, BodyDef.BodyType.StaticBody, boxFixtureDef);
		outerBasketBody = PhysicsFactory.createBoxBody(world, outerBasket, BodyDef.BodyType.StaticBody, boxFixtureDef);
		
		sensorOneBody = PhysicsFactory.createBoxBody(world, sensorOne, BodyDef.BodyType.StaticBody, sensorFixtureDef);
		sensorTwoBody = PhysicsFactory.createBoxBody(world, sensorTwo, BodyDef.BodyType.StaticBody, sensorFixtureDef);
		
		backButton = new PlayToggleSprite(this, layout.backButton.positionX, layout.backButton.positionY, backButtonRegion);
		playPauseButton = new SoundToggleSprite(this, layout.playPause.positionX, layout.playPause.positionY, playPauseRegion);
		// The button starts on tile 1.
		playPauseButton.getTextureRegion().setCurrentTileIndex(1);

		getChild(0).attachChild(new Sprite(0.0F, 0.0F, backgroundRegion));
		getChild(2).attachChild(timeHud.text);
		getChild(2).attachChild(targetHud.text);
		getChild(2).attachChild(scoreHud.text);
		getChild(2).attachChild(timeHud.changeableText);
		getChild(2).attachChild(scoreHud.changeableText);
		getChild(2).attachChild(targetHud.changeableText);
		getChild(2).attachChild(backButton);
		getChild(2).attachChild(playPauseButton);
		getChild(2).attachChild(new Sprite(layout.outerBasketImg.positionX, layout.outerBasketImg.positionY, netRegion));

		// Only these two sprites are touch areas, and every other touch goes to onSceneTouchEvent.
		// Binding keeps a move or up with the area that received the down.
		registerTouchArea(backButton);
		registerTouchArea(playPauseButton);
		
		setOnSceneTouchListener(this);

		// Registering the world as an update handler steps the physics on each frame. onResume
		// registers it again after a pause.
		registerUpdateHandler(world);
		setTouchAreaBindingEnabled(true);
		this.activity.setKeyHandler(this);
		resetState();
		
		spawnBall();
	}
	
	/**
	 * Straight-line distance in pixels.
	 */
	private static double distance(Vector2 v1, Vector2 v2)
	{
		return Math.sqrt(Math.pow(v1.x - v2.x, 2) + Math.pow(v1.y - v2.y, 2));
	}
	
	/**
	 * Returns the first tracked connector whose body belongs to either fixture of the contact. It
	 * returns null if either fixture is missing or no connector matches.
	 */
	private PhysicsConnector findConnector(Contact contact) 
	{
		if (contact.getFixtureA() == null || contact.getFixtureB() == null) return null;
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();
		synchronized (connectors) 
		{
			for (int i = 0; i < connectors.size(); i++)
			{
				PhysicsConnector connector = connectors.get(i);
				if (connector != null && (connector.getBody() == bodyA || connector.getBody() == bodyB)) 
				{
					return connector;
				}
			}
		}
		return null;
	}
	
	// Showing the trajectory refreshes its timestamp; hiding only happens 800 ms after the last show.
	private synchronized void setLinesVisible(boolean visible)
	{
		// Example: after a show at t = 1000 ms, a hide call at 1500 ms does nothing, and one at
		// 1800 ms or later hides every line.
		if (visible || System.currentTimeMillis() - lineShownAt < 800L)
		{
			if (!visible) return;
			lineShownAt = System.currentTimeMillis();
			if (trajectory != null) for (Line line : trajectory) line.setVisible(true);
		}
		else if (trajectory != null) for (Line line : trajectory) line.setVisible(false);
	}
	
	/**
	 * True when either fixture of the contact belongs to the given body.
	 */
	private static boolean touchesBody(Contact contact, Body body)
	{
		return fixtureHasBody(contact.getFixtureA(), body) || fixtureHasBody(contact.getFixtureB(), body);
	}
	
	private static boolean fixtureHasBody(Fixture f, Body b)
	{
		return f != null && f.getBody() == b;
	}
	
	/**
	 * Starts a new game from round 0. Each ball in flight is removed through runOnUpdateThread, so
	 * the removal runs on the thread that steps the world rather than on the caller's thread.
	 */
	void restartGame()
	{
		synchronized (connectors)
		{
			for (int i = 0; i < connectors.size(); i++)
			{
				PhysicsConnector connector = connectors.get(i);
				if (connector != null)
					activity.runOnUpdateThread(new PhysicsRemoveTask(world, getChild(1), connector));
			}
			// Clearing the list while still holding the lock stops contact callbacks from finding
			// connectors that are already queued for removal.
			connectors.clear();
		}
		if (shotTimer != null)
		{
			activity.runOnUpdateThread(new UnregisterHandlerTask(this, shotTimer));
			shotTimer = null;
		}
		resetState();
		if (ball != null && ball.swapFlag(false, true))
		{
			activity.runOnUpdateThread(new DetachChildRunnable(getChild(1), ball));
			ball = null;
		}
		spawnBall();
	}
	
	/**
	 * Advances to the next round and keeps the score. Example: with score 120 after round 0,
	 * roundCount becomes 1, the target becomes 120 + 50 + 50 = 220, and the time limit becomes 150
	 * s.
	 */
	void nextRound()
	{
		synchronized (connectors)
		{
			for (int i = 0; i < connectors.size(); i++)
			{
				PhysicsConnector connector = connectors.get(i);
				if (connector != null)
					activity.runOnUpdateThread(new PhysicsRemoveTask(world, getChild(1), connector));
			}
			connectors.clear();
		}
		if (shotTimer != null)
		{
			activity.runOnUpdateThread(new UnregisterHandlerTask(this, shotTimer));
			shotTimer = null;
		}
		roundEnded = false;
		aimed = false;
		// The aiming arrow still shows in later rounds, but the predicted path is withheld until
		// resetState.
		canShoot = false;
		roundCount++;
		targetScore = score + 50 + roundCount * 50;
		lastTickTime = -1L;
		elapsedTime = 0.0F;
		timeLimit = roundCount * 30 + 120;
		scoreHud.setScore(score);
		timeHud.setScore((int)timeLimit);
		targetHud.setScore(targetScore);
		if (ball != null)
		{
			activity.runOnUpdateThread(new DetachChildRunnable(getChild(1), ball));
			ball = null;
		}
		spawnBall();
	}
	
	/**
	 * Sets round 0 with a target of 50, a time limit of 120 s and a score of 0, and refreshes the
	 * HUD. It does not touch the physics bodies or the ball.
	 */
	final void resetState()
	{
		aimed = false;
		roundEnded = false;
		canShoot = true;
		score = 0;
		roundCount = 0;
		lastTickTime = -1L;
		targetScore = 50;
		totalScore = 0.0F;
		
		timeLimit = 120.0F;
		elapsedTime = 0.0F;
		
		scoreHud.setScore(score);
		timeHud.setScore((int)timeLimit);
		targetHud.setScore(targetScore);
	}
	
	// Ad banner is scaled to the screen and capped at 300x35 pixels.
	void createAdView()
	{
		// Sizes are scaled by integer division. Example: with a 480-pixel-high screen and
		// getHeight of 480, the height is 35. A width of 800 pixels gives 500, which is capped at
		// 300, so left = 400 - 150 = 250 and top = 40.
		adLayout = new AdBannerView(activity, Color.BLUE, Color.WHITE, 60, this);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int height = metrics.heightPixels * 35 / gameInfo.getHeight();
		int width = metrics.widthPixels * 300 / gameInfo.getHeight();
		if (height > 35)
			height = 35;
		if (width > 300)
			width = 300;
		int top = metrics.heightPixels * 40 / gameInfo.getHeight();
		int left = metrics.widthPixels / 2 - width / 2;
		RelativeLayout layout = (RelativeLayout)activity.findViewById(R.id.main_layout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.leftMargin = left;
		params.topMargin = top;
		layout.addView(adLayout, params);
	}
	
	/**
	 * Does nothing for a score of 0 or less.
	 */
	final void submitScore()
	{
		if (score > 0)
		{
			new ScoreRepository(activity, gameInfo);
			new SettingsManager(activity);
			
			// The elapsed time adds to the money only once it reaches 5 s. An elapsed time of 4.9 adds
			// nothing, while 5.0 adds 5. The float sum is truncated toward zero by the int cast.
			int money = (int)(totalScore + (elapsedTime >= 5.0F ? elapsedTime : 0.0F));
			// Saves the score locally, then sends the name, device id, score and money through
			// ScoreClient.submitScoreAsync.
			ScoreRepository.saveScore(gameInfo.getUsername(), score, money);
			TelephonyManager telephony = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
			ScoreClient.submitScoreAsync(gameInfo.getUsername(), telephony.getDeviceId(), score, money);
			// Stores the score under "hc" only if it beats the stored value parsed as an int.
			if (score > GameUtils.parseIntOrZero(SettingsManager.getValue("hc")))
				SettingsManager.putValue("hc", String.valueOf(score));
		}
	}
	
	/**
	 * Ends the round at most once. It hides the arrows, stops the shot timer, and sets gameOver so
	 * that onSceneTouchEvent ignores touches. Example: a score of 60 against a target of 50 shows
	 * the passed dialog, and 40 shows the time-up dialog.
	 */
	void endRound()
	{
		if (!roundEnded)
		{
			if (smallArrow.sprite != null)
				smallArrow.sprite.hidden = true;
			if (mediumArrow.sprite != null)
				mediumArrow.sprite.hidden = true;
			if (largeArrow.sprite != null)
				largeArrow.sprite.hidden = true;
			if (arrowTail.sprite != null)
				arrowTail.sprite.hidden = true;
			roundEnded = true;
			unregisterUpdateHandler(shotTimer);
			shotTimer = null;
			gameOver = true;
			// The round's time limit is added to totalScore, which feeds the money submitted
			// later.
			totalScore += timeLimit;
			elapsedTime = 0.0F;
			if (score >= targetScore)
				passedDialog.attachTo(getChild(2), this);
			else
				timeUpDialog.attachTo(getChild(2), this);
		}
	}
	
	/**
	 * Places a new ball at random to the right of the outer rim. Its y falls in [outer.centerY -
	 * 20, ground.centerY - 40) and its x in [outer.centerX + outer.width, getHeight - 80).
	 * Example: with outer.centerY 100 and ground.centerY 400, y lies in [80, 380).
	 */
	final void spawnBall()
	{
		float ty = random.nextFloat() * (gameInfo.getGameLayout().ground.centerY - gameInfo.getGameLayout().outerBasket.centerY - 20.0F) + gameInfo.getGameLayout().outerBasket.centerY - 20.0F;
		float tx = random.nextFloat() * (gameInfo.getHeight() - (gameInfo.getGameLayout().outerBasket.centerX + gameInfo.getGameLayout().outerBasket.width) - 80.0F) + gameInfo.getGameLayout().outerBasket.centerX + gameInfo.getGameLayout().outerBasket.width;
		ball = new FlaggedSprite(tx, ty, ballRegion);
		getChild(1).attachChild(ball);
		ball.swapFlag(true, false);
	}
	
	/**
	 * Launches the waiting ball. The first call in a round starts the repeating 0.05 s shot timer,
	 * but registers it only while touch is enabled and the game is not paused.
	 */
	private synchronized void shoot()
	{
		if (ball == null) return;
		setLinesVisible(true);
		released = true;
	
		if (!aimed) 
		{
			aimed = true;
			if (shotTimer == null)
				shotTimer = new TimerHandler(0.05F, true, new ShotTimerCallback(this));
			if (touchEnabled && !paused)
				registerUpdateHandler(shotTimer);
		}
		
		if (selectedArrow != null && !selectedArrow.sprite.hidden)
			selectedArrow.sprite.hidden = true;
		if (arrowTail.sprite != null && !arrowTail.sprite.hidden)
			arrowTail.sprite.hidden = true;
		
		// There is no launch and no new ball unless the touch point lies to the right of the
		// ball's left edge.
		if (ball.getX() - touchPoint.x >= 0.0F) return;

		// Velocity is 0.15 times the offset from the touch to the ball, so the ball flies opposite
		// to the drag. Example: a ball at (300, 200) and a touch at (400, 260) give (-15, -9),
		// which is leftward and upward.
		Vector2 v = new Vector2((ball.getX() - touchPoint.x) * 0.15F, (ball.getY() - touchPoint.y) * 0.15F);
		activity.runOnUpdateThread(new BallSpawnTask(world, connectors, ball, v));
		spawnBall();
	}
	
	/**
	 * The score is submitted before leaving. Clearing the key handler stops back presses from
	 * reaching this scene, and a null soundPlayer makes endContact skip its sounds.
	 */
	final void exitToMenu()
	{
		submitScore();
		hideAd();
		soundPlayer = null;
		activity.setKeyHandler(null);
		MenuScene newScene = new MenuScene(activity, gameInfo);
		activity.getEngine().setScene(newScene);
	}

	/**
	 * Tells the config that the ad is removed, so showAd will not show it again.
	 */
	private void removeAdView()
	{
		if (adLayout != null)
		{
			gameInfo.removeAd();
			hideAd();
			adLayout = null;
		}
	}
	private synchronized void showAd()
	{
		// The ad is shown only while the config has not had it removed and no banner exists.
		// Touching the ad removes it, so it stays hidden afterwards.
		if (!gameInfo.isAdRemoved() && adLayout == null)
			activity.runOnUiThread(new SetFlagRunnable(this));
	}
	/**
	 * The view is removed on the UI thread because Android views may only be changed there.
	 */
	private synchronized void hideAd()
	{
		if (adLayout != null)
		{
			activity.runOnUiThread(new RemoveLayoutRunnable(this, adLayout));
			adLayout = null;
		}
	}
	
	/**
	 * Releases every texture that the constructor loaded.
	 */
	@Override
	public final void invoke()
	{
		activity.getEngine().getTextureManager().unloadTextures(new Texture[] { backgroundTexture, 
				netTexture, ballTexture, normalBallTexture, smallArrow.texture, 
				mediumArrow.texture, largeArrow.texture, arrowTail.texture, 
				backButtonTexture, timeUpDialog.texture, timeUpDialog.secondTexture, 
				timeUpDialog.thirdTexture, passedDialog.texture, 
				passedDialog.secondTexture, passedDialog.thirdTexture, 
				playPauseTexture, scoreHud.backTexture, scoreHud.frontTexture, 
				targetHud.backTexture, targetHud.frontTexture, timeHud.backTexture, 
				timeHud.frontTexture });
	}
	
	@Override
	public final boolean onKeyUp(int keyCode)
	{
		// Keys arriving between onPause and the next frame are ignored.
		if (!inputEnabled) return false;
		// The back key leaves to the menu after submitting the score.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitToMenu();
			return true;
		}
		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (!inputEnabled) return false;
		// Consumes only the first back press and ignores repeats. Leaving the scene happens on key
		// up.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}
	
	@Override
	public final void onAdTouched()
	{
		this.removeAdView();
	}
	
	/**
	 * Acts only when one body of the contact carries GameFlags in its user data. The checks are
	 * ordered: board or rim first, then sensor one, then sensor two, then the ground.
	 */
	@Override
	public final void beginContact(Contact contact)
	{
		GameFlags flags = null;
		Fixture fixture = contact.getFixtureA();
		if (fixture != null)
		{
			Body body = fixture.getBody();
			if ((body != null) && (body.getUserData() != null) && 
					((body.getUserData() instanceof GameFlags)))
			{
				flags = (GameFlags)body.getUserData();
			}
		}
		if (flags == null)
		{
			fixture = contact.getFixtureB();
			if ((fixture != null) && (fixture.getBody() != null) && 
					(fixture.getBody().getUserData() != null) && 
					((fixture.getBody().getUserData() instanceof GameFlags)))
			{
				flags = (GameFlags)fixture.getBody().getUserData();
			}
		}
		// Contacts between bodies with no GameFlags are ignored.
		if (flags == null) return;
		
		boolean touchesBoardOrBasket = touchesBody(contact, boardBody)
			|| touchesBody(contact, innerBasketBody)
			|| touchesBody(contact, outerBasketBody);
		
		if (touchesBoardOrBasket)
		{
			flags.hitBoardOrBasket = true;
		}
		else if (touchesBody(contact, sensorOneBody) && !flags.passedSensorTwo && flags.groundBounces <= 0)
		{
			// A ball that has already reached sensor two, or has bounced on the ground, no longer
			// counts at sensor one. This means only a path from sensor one to sensor two can
			// score.
			flags.passedSensorOne = true;
		} 
		else if (touchesBody(contact, sensorTwoBody) && flags.groundBounces <= 0)
		{
			// Example: sensor one, then sensor two with no board or rim touch, gives 20 points. If
			// the board was touched first, it gives 10.
			flags.passedSensorTwo = true;
			if (flags.passedSensorOne)
			{
				// A clean basket scores 20 and plays cheers. One that touched the board or basket
				// scores 10. passedSensorOne is then cleared so one pass scores only once.
				if (flags.hitBoardOrBasket)
				{
					score += 10;
				}
				else
				{
					score += 20;
					soundPlayer.playCheers();
				}
				scoreHud.setScore(score);
				flags.passedSensorOne = false;
			}
		}
		else if (touchesBody(contact, groundBody) && flags != null)
		{
			// The third ground bounce always removes the ball. Earlier bounces remove it only when
			// it has nearly stopped.
			flags.groundBounces += 1;
			if (flags.groundBounces >= 3)
			{
				PhysicsConnector connector = findConnector(contact);
				if (connector != null)
				{
					synchronized (connectors)
					{
						// The connector leaves the list under the lock before removal is queued,
						// so restartGame or nextRound cannot queue it again.
						connectors.remove(connector);
						activity.runOnUpdateThread(new PhysicsRemoveTask(world, getChild(1), connector));
					}
				}
			}
			else
			{
				PhysicsConnector connector = findConnector(contact);
				if (connector != null && connector.getBody() != null)
				{
					Vector2 velocity = connector.getBody().getLinearVelocity();
					// Example: a velocity of (0.4, -0.5) gives 0.9, which is at most 1, so the
					// ball is removed.
					if (Math.abs(velocity.x) + Math.abs(velocity.y) <= 1.0F) 
					{
						synchronized (connectors)
						{
							connectors.remove(connector);
							activity.runOnUpdateThread(new PhysicsRemoveTask(world, getChild(1), connector));
						}
					}
				}
			}
		}
	}

	/**
	 * Handlers are cleared on the update thread, and input stays off until the next frame.
	 */
	public final void onPause()
	{
		activity.runOnUpdateThread(new ClearHandlersRunnable(this));
		paused = true;
		wasPaused = true;
		inputEnabled = false;
	}
	/**
	 * Re-registers the physics world and any shot timer only while touch is enabled. Calling
	 * removeAdView marks the ad as removed in the config.
	 */
	public final void onResume()
	{
		Log.i("resume time", "" + shotTimer);
		if (touchEnabled)
		{
			if (shotTimer != null) registerUpdateHandler(shotTimer);
			registerUpdateHandler(world);
		}
		removeAdView();
		paused = false;
	}
	/**
	 * Empty, but required by ContactListener.
	 */
	@Override
	public final void preSolve(Contact contact, Manifold oldManifold)
	{
	}
	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse)
	{
	}
	@Override
	public final void endContact(Contact contact)
	{
		// The board plays one sound and either rim plays another, when the ball leaves it. Nothing
		// plays after exitToMenu clears soundPlayer.
		if (touchesBody(contact, boardBody) && soundPlayer != null) soundPlayer.playBeatBasket();
		else if ((touchesBody(contact, innerBasketBody) || touchesBody(contact, outerBasketBody)) && soundPlayer != null) soundPlayer.playSlamDunk();
	}
	/**
	 * On each frame, after a shot, it tries to hide the preview, which works 800 ms after the last
	 * show. It requests the ad once after the first second and turns input back on.
	 */
	@Override
	protected final void onManagedUpdate(float dt)
	{
		super.onManagedUpdate(dt);
		if (released) setLinesVisible(false);
		
		if (System.currentTimeMillis() - startTime >= 1000L && !adRequested)
		{
			adRequested = true;
			showAd();
		}
		inputEnabled = true;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent touch)
	{
		// Once the round has ended or touch is disabled, touches are not handled.
		if (gameOver || !touchEnabled) return false;
		if (touch.isActionDown() || touch.isActionMove()) 
		{
			released = false;
			touchPoint.set(touch.getX(), touch.getY());
			Vector2 ballVector = new Vector2(ball.getX() + ball.getWidth() / 2.0F, 
					ball.getY() + ball.getHeight() / 2.0F);
			
			// Aiming works only by dragging to the right of the ball's center. A touch at or to
			// the left of the center hides the arrows.
			if (touchPoint.x <= ballVector.x)
			{
				if (selectedArrow != null)
					selectedArrow.sprite.hidden = true;
				if (arrowTail.sprite != null)
					arrowTail.sprite.hidden = true;
			}
			else 
			{
				// Here dx is greater than 0, so atan of the slope is enough and gives -90 to 90
				// degrees. Example: 100 px right and 100 px down gives 45 degrees.
				float rotation = (float)((float)Math.atan((touchPoint.y - ballVector.y) / (touchPoint.x - ballVector.x)) / Math.PI * 180.0D);
				
				TextureBundle arrow;
				// Example: with a ball width of 32, a drag of 50 px picks the small arrow, 100 px
				// the medium one, and 150 px or more the large one.
				if (distance(ballVector, touchPoint) < ballRegion.getWidth() * 2) arrow = smallArrow;
				else if (distance(ballVector, touchPoint) < ballRegion.getWidth() * 4) arrow = mediumArrow;
				else arrow = largeArrow;
				
				if (arrow != selectedArrow)
				{
					if (selectedArrow != null && !selectedArrow.sprite.hidden)
						selectedArrow.sprite.hidden = true;
				}
				selectedArrow = arrow;
				
				// Arrow sprites are created on first use, attached to layer 0, and reused after
				// that.
				if (selectedArrow.sprite == null)
				{
					selectedArrow.sprite = new ToggleSprite(selectedArrow.region);
					getChild(0).attachChild(selectedArrow.sprite);
				}
				selectedArrow.sprite.setPosition(ballVector.x - selectedArrow.sprite.getWidth() / 2.0F, 
						ballVector.y - selectedArrow.sprite.getHeight() / 2.0F);
				selectedArrow.sprite.setRotation(rotation);
				
				if (arrowTail.sprite == null)
				{
					arrowTail.sprite = new ToggleSprite(arrowTail.region);
					getChild(0).attachChild(arrowTail.sprite);
				}
				// The scaled width becomes twice the drag distance, centered on the ball. Example:
				// a distance of 60 with a texture width of 40 gives a scale of 3.
				arrowTail.sprite.setScaleX((float)distance(ballVector, touchPoint) * 2.0F / arrowTail.sprite.getWidth());
				arrowTail.sprite.setPosition(ballVector.x - arrowTail.sprite.getWidth() / 2.0F, 
						ballVector.y - arrowTail.sprite.getHeight() / 2.0F);
				arrowTail.sprite.setRotation(rotation);
				
				if (selectedArrow.sprite.hidden)
					selectedArrow.sprite.hidden = false;
				if (arrowTail.sprite.hidden)
					arrowTail.sprite.hidden = false;
				// The arrow is kept, but any preview lines are detached on the update thread.
				if (!canShoot) 
				{
					if (trajectory != null)
					{
						activity.runOnUpdateThread(new DetachLinesTask(getChild(2), trajectory));
						trajectory = null;
					}
					return true;
				}
				// Predicted flight path drawn as 16 line segments (32 px per physics meter).
				Vector2 v = new Vector2((ball.getX() - touchPoint.x) * 0.15F, (ball.getY() - touchPoint.y) * 0.15F);
				float accY = world.getGravity().y;
				List<Line> list = new ArrayList<Line>();
				boolean needsCreation = true;
				// Moves the existing 16 lines instead of making new ones.
				if (trajectory != null && trajectory.size() == 16)
				{
					needsCreation = false;
					list = trajectory;
				}
				final GameLayout layout = gameInfo.getGameLayout();
				
				float flightTime = 0.0F;
				// A negative v.y is upward. The flight time is taken as 1.5 times the time to the
				// apex, and its sign drops out through abs below. Otherwise the time to fall to
				// the ground is solved. Example: with v.y = 0 and a drop of 160 px (5 m), t =
				// sqrt(10 / 9.8), which is about 1.01 s.
				if (v.y < 0.0F) flightTime = v.y / accY * 3.0F / 2.0F;
				else 
				{
					float fallHeight = (layout.ground.centerY - ballVector.y) / 32.0F;
					flightTime = (float)(Math.sqrt(2.0F * fallHeight / accY + Math.pow(v.y / accY, 2.0D)) - v.y / accY);
				}
				// Horizontal distance in pixels is split into 16 steps. It is shortened so the
				// path ends at the inner basket's x, and each step is capped at 30 px, so at most
				// 480 px are drawn.
				float span = Math.abs(v.x * flightTime) * 32.0F;
				float interval = span / 16.0F;
				
				if (Math.abs(flightTime * v.x) * 32.0F > Math.abs(layout.innerBasket.centerX - ballVector.x))
					interval = Math.abs(layout.innerBasket.centerX - ballVector.x) / 16.0F;
				
				if (interval > 30.0F) interval = 30.0F;
				
				Vector2 tempVector = ballVector;
				int i = 0;
				for (; i < 16; i++)
				{
					// Point i+1 lies (i+1) steps to the left. The time is that distance in meters
					// divided by |v.x|, and y = y0 + v.y t + ½ g t². Example: a 30 px step with
					// v.x = -15 gives t = 0.0625 s for the first point.
					Vector2 vTwo = new Vector2(ballVector.x / 32.0F - (i + 1) * interval / 32.0F, 
							ballVector.y / 32.0F + v.y * ((i + 1) * interval / 32.0F / 
									Math.abs(v.x)) + 0.5F * accY * 
									((i + 1) * interval / 32.0F / 
											Math.abs(v.x)) * 
											((i + 1) * interval / 32.0F / 
													Math.abs(v.x)));
					vTwo.x *= 32.0F;
					vTwo.y *= 32.0F;
					
					if (needsCreation)
					{
						Line line = new Line(tempVector.x, tempVector.y, vTwo.x, 
								vTwo.y);
						line.setLineWidth(1.0F);
						list.add(line);
					}
					else list.get(i).setPosition(tempVector.x, tempVector.y, vTwo.x, vTwo.y);
					// Each segment starts where the previous one ended.
					tempVector = vTwo;
				}
				if (trajectory == null)
				{
					for (i = 0; i < list.size(); i++)
						getChild(2).attachChild(list.get(i));
				}
				trajectory = list;
				setLinesVisible(true);
			}
			return true;
		}
		
		// Debounce: a second shooting touch within 50 ms of the last one is ignored. Example:
		// touches at 1000 and 1030 ms fire only once.
		if (System.currentTimeMillis() - lastTouchTime > 50L)
		{
			lastTouchTime = System.currentTimeMillis();
			shoot();
		}
		return true;
	}
}
