/*
 * Central game configuration: per-scene layout specs parsed from an XML asset, plus the player
 * name and sound flag kept in the SettingsManager key-value store. Construct it with a context and
 * asset path, then call loadLayouts before any getter; until then width and height are 0 and every
 * layout is null. loadLayouts reads the stored settings first, then builds each layout object from
 * the matching scene element. The sound flag lives in memory and is persisted only by
 * saveSettings, whereas setUsername writes through at once and getUsername always rereads the
 * store.
 */
package com.beldara.basket.data;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class GameConfig {
	// Fields ---------------------------------------
	
	private Context context;
	
	/**
	 * Screen size taken from the config root's width and height attributes; GoBasketActivity uses
	 * it for the camera.
	 */
	private int width;
	private int height;

	/**
	 * Fixed values: nothing in this class changes the target score of 50 or the limit of 10 kept
	 * high scores.
	 */
	private int targetScore = 50;
	private int maxScoreCount = 10;

	private MenuLayout menuLayout;
	private SettingLayout settingLayout;
	private ScoreLayout scoreLayout;
	private WelcomeLayout welcomeLayout;
	private GameLayout gameLayout;
	private String configPath;
	
	// Methods --------------------------------------
	public final void loadLayouts() throws IOException, ParserConfigurationException, SAXException {

		SettingsManager store = new SettingsManager(context);

		{
			// A missing stored name falls back to Guest Player, matching the field default and
			// getUsername.
			username = store.getValue("username");
			if (username == null) {
				username = "Guest Player";
			}
		}
		
		{
			String value = store.getValue("sound_on");
			// A missing value or any case of true turns sound on, and everything else turns it
			// off: null, TRUE and true give on, false gives off. saveSettings writes
			// String.valueOf, so its true or false reads back unchanged.
			if ("true".equalsIgnoreCase(value) || value == null) {
				soundOn = true;
			} else {
				soundOn = false;
			}
		}

		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// configPath is resolved against the app's assets, for example 800x480/config.xml as
		// GoBasketActivity passes it.
		InputStream configStream = context.getAssets().open(configPath);
		Document doc;
		try {
			doc = builder.parse(configStream);
		} finally {
			// The stream is closed even when parsing throws SAXException or IOException, which
			// then propagate to the caller.
			configStream.close();
		}
		Element root = doc.getDocumentElement();
		// A missing or non-numeric width or height attribute makes parseInt throw
		// NumberFormatException, which loadLayouts does not catch.
		width = Integer.parseInt(root.getAttribute("width"));
		height = Integer.parseInt(root.getAttribute("height"));

		// Each layout is assigned before its fields are filled, so a failure partway leaves that
		// layout partly built and the later ones as they were before the call.
		welcomeLayout = new WelcomeLayout();
		{
			// getElementsByTagName searches all descendants and item(0) takes the first match in
			// document order; if the tag is absent, item(0) is null and the next lookup throws
			// NullPointerException.
			Element welcome = (Element) root.getElementsByTagName("welcome_scene").item(0);

			{
				// The background lookup is scoped to the welcome element, so every scene can reuse
				// the tag name background.
				Element backgroundElement = (Element) welcome.getElementsByTagName("background").item(0);
				welcomeLayout.background = new ImageSpec(backgroundElement);
			}
		}

		menuLayout = new MenuLayout();
		{
			Element menu = (Element) root.getElementsByTagName("menu_scene").item(0);

			{
				Element background = (Element) menu.getElementsByTagName("background").item(0);
				menuLayout.background = new ImageSpec(background);
			}
			{
				// Each menu button element must carry every attribute ButtonSpec parses, including
				// row and column.
				Element start = (Element) menu.getElementsByTagName("start").item(0);
				menuLayout.start = new ButtonSpec(start);
			}
			{
				Element setButton = (Element) menu.getElementsByTagName("set_button").item(0);
				menuLayout.setButton = new ButtonSpec(setButton);
			}
			{
				Element score = (Element) menu.getElementsByTagName("score").item(0);
				menuLayout.score = new ButtonSpec(score);
			}
			{
				Element quit = (Element) menu.getElementsByTagName("quit").item(0);
				menuLayout.quit = new ButtonSpec(quit);
			}
			{
				Element about = (Element) menu.getElementsByTagName("about").item(0);
				menuLayout.about = new ButtonSpec(about);
			}
			{
				Element share = (Element) menu.getElementsByTagName("share").item(0);
				menuLayout.share = new ButtonSpec(share);
			}
			{
				// The about dialog is a SpriteSpec, which reads the ButtonSpec attributes without
				// row and column.
				Element dialog = (Element) menu.getElementsByTagName("about_dialog").item(0);
				menuLayout.aboutDialog = new SpriteSpec(dialog);
			}
			{
				Element button = (Element) menu.getElementsByTagName("renren_btn").item(0);
				menuLayout.renrenButton = new ButtonSpec(button);
			}
			{
				Element button = (Element) menu.getElementsByTagName("facebook_btn").item(0);
				menuLayout.facebookButton = new ButtonSpec(button);
			}
		}

		settingLayout = new SettingLayout();
		{
			Element setting = (Element) root.getElementsByTagName("setting_scene").item(0);

			{
				Element backgroundElement = (Element) setting.getElementsByTagName("background").item(0);
				settingLayout.background = new ImageSpec(backgroundElement);
			}
			{
				Element soundButton = (Element) setting.getElementsByTagName("sound_button").item(0);
				settingLayout.soundButton = new ButtonSpec(soundButton);
			}
			{
				Element usernameEdit = (Element) setting.getElementsByTagName("username_edit").item(0);
				settingLayout.usernameEdit = new SpriteSpec(usernameEdit);
			}
			{
				Element button = (Element) setting.getElementsByTagName("save_button").item(0);
				settingLayout.saveButton = new ButtonSpec(button);
			}
		}

		scoreLayout = new ScoreLayout();
		{
			Element score = (Element) root.getElementsByTagName("score_scene").item(0);

			{
				Element backgroundElement = (Element) score.getElementsByTagName("background").item(0);
				scoreLayout.background = new ImageSpec(backgroundElement);
			}
			{
				Element headElement = (Element) score.getElementsByTagName("head").item(0);
				scoreLayout.head = new SpriteSpec(headElement);
			}
			{
				Element tailElement = (Element) score.getElementsByTagName("tail").item(0);
				scoreLayout.tail = new SpriteSpec(tailElement);
			}
			{
				Element contentElement = (Element) score.getElementsByTagName("content").item(0);
				scoreLayout.content = new ScoreTableConfig(contentElement);
			}
			{
				Element backButton = (Element) score.getElementsByTagName("back_button").item(0);
				scoreLayout.backButton = new ButtonSpec(backButton);
			}
			{
				Element scoreButton = (Element) score.getElementsByTagName("score_btn").item(0);
				scoreLayout.scoreButton = new ButtonSpec(scoreButton);
			}
			{
				Element local = (Element) score.getElementsByTagName("local").item(0);
				// Tabs are TabButton values, which add active and deactive to the fields their
				// PositionConfig superclass reads.
				scoreLayout.local = new TabButton(local);
			}
			{
				Element friend = (Element) score.getElementsByTagName("friend").item(0);
				scoreLayout.friend = new TabButton(friend);
			}
			{
				Element global = (Element) score.getElementsByTagName("global").item(0);
				scoreLayout.global = new TabButton(global);
			}
		}

		gameLayout = new GameLayout();
		{
			Element game = (Element) root.getElementsByTagName("game_scene").item(0);

			{
				Element backgroundElement = (Element) game.getElementsByTagName("background").item(0);
				gameLayout.background = new ImageSpec(backgroundElement);
			}
			{
				Element ballElement = (Element) game.getElementsByTagName("ball").item(0);
				gameLayout.ball = new ImageSpec(ballElement);
			}
			{
				Element ballElement = (Element) game.getElementsByTagName("normal_ball").item(0);
				gameLayout.normalBall = new ImageSpec(ballElement);
			}
			{
				Element groundElement = (Element) game.getElementsByTagName("ground").item(0);
				// Ground, board, basket and sensor areas are CenteredRect values given by a center
				// point and a size.
				gameLayout.ground = new CenteredRect(groundElement);
			}
			
			{
				Element basketBoardElement = (Element) game.getElementsByTagName("basket_board").item(0);
				gameLayout.basketBoard = new CenteredRect(basketBoardElement);
			}
			{
				Element basketElement = (Element) game.getElementsByTagName("inner_basket").item(0);
				gameLayout.innerBasket = new CenteredRect(basketElement);
			}
			{
				Element basketElement = (Element) game.getElementsByTagName("outer_basket").item(0);
				gameLayout.outerBasket = new CenteredRect(basketElement);
			}
			{
				Element basketElement = (Element) game.getElementsByTagName("outer_basket_img").item(0);
				gameLayout.outerBasketImg = new SpriteSpec(basketElement);
			}
			{
				Element sensorElement = (Element) game.getElementsByTagName("sensor_one").item(0);
				gameLayout.sensorOne = new CenteredRect(sensorElement);
			}
			{
				Element sensorElement = (Element) game.getElementsByTagName("sensor_two").item(0);
				gameLayout.sensorTwo = new CenteredRect(sensorElement);
			}
			{
				Element directionElement = (Element) game.getElementsByTagName("direction_1").item(0);
				gameLayout.direction1 = new DirectionSpec(directionElement);
			}
			{
				Element directionElement = (Element) game.getElementsByTagName("direction_2").item(0);
				gameLayout.direction2 = new DirectionSpec(directionElement);
			}
			{
				Element directionElement = (Element) game.getElementsByTagName("direction_3").item(0);
				gameLayout.direction3 = new DirectionSpec(directionElement);
			}
			{
				Element directionElement = (Element) game.getElementsByTagName("direction_tail").item(0);
				gameLayout.directionTail = new DirectionSpec(directionElement);
			}
			{
				Element scoreDisplayElement = (Element) game.getElementsByTagName("score_display").item(0);
				gameLayout.scoreDisplay = new TextureFontConfig(scoreDisplayElement);
			}
			{
				Element displayElement = (Element) game.getElementsByTagName("time_display").item(0);
				gameLayout.timeDisplay = new TextureFontConfig(displayElement);
			}
			{
				Element backButton = (Element) game.getElementsByTagName("back_button").item(0);
				gameLayout.backButton = new ButtonSpec(backButton);
			}
			{
				Element playPause = (Element) game.getElementsByTagName("play_pause").item(0);
				gameLayout.playPause = new ButtonSpec(playPause);
			}
			{
				Element dialog = (Element) game.getElementsByTagName("time_up_dialog").item(0);
				gameLayout.timeUpDialog = new SpriteSpec(dialog);
			}
			{
				Element button = (Element) game.getElementsByTagName("time_up_menu").item(0);
				gameLayout.timeUpMenu = new SpriteSpec(button);
			}
			{
				Element button = (Element) game.getElementsByTagName("time_up_replay").item(0);
				gameLayout.timeUpReplay = new SpriteSpec(button);
			}
			{
				Element dialog = (Element) game.getElementsByTagName("passed_dialog").item(0);
				gameLayout.passedDialog = new SpriteSpec(dialog);
			}
			{
				Element button = (Element) game.getElementsByTagName("passed_menu").item(0);
				gameLayout.passedMenu = new SpriteSpec(button);
			}
			{
				Element button = (Element) game.getElementsByTagName("passed_continue").item(0);
				gameLayout.passedContinue = new SpriteSpec(button);
			}
			{
				Element label = (Element) game.getElementsByTagName("score_label").item(0);
				gameLayout.scoreLabel = new PositionConfig(label);
			}
			{
				Element value = (Element) game.getElementsByTagName("score_value").item(0);
				gameLayout.scoreValue = new PositionConfig(value);
			}
			{
				Element label = (Element) game.getElementsByTagName("target_label").item(0);
				gameLayout.targetLabel = new PositionConfig(label);
			}
			{
				Element value = (Element) game.getElementsByTagName("target_value").item(0);
				gameLayout.targetValue = new PositionConfig(value);
			}
			{
				Element label = (Element) game.getElementsByTagName("time_label").item(0);
				gameLayout.timeLabel = new PositionConfig(label);
			}
			{
				Element value = (Element) game.getElementsByTagName("time_value").item(0);
				gameLayout.timeValue = new PositionConfig(value);
			}
		}
	}

	/**
	 * Keeps the name in memory and writes it to the store at once, unlike setSoundOn.
	 */
	public final void setUsername(String username) {
		this.username = username;

		SettingsManager store = new SettingsManager(context);
		store.putValue("username", username);
	}
	
	/**
	 * Changes only the in-memory flag, which SoundPlayer checks on each play; call saveSettings to
	 * keep it across launches.
	 */
	public final void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getTargetScore() {
		return targetScore;
	}

	/**
	 * How many local high scores are kept.
	 */
	public final int getMaxScoreCount() {
		return maxScoreCount;
	}

	public final WelcomeLayout getWelcomeLayout() {
		return welcomeLayout;
	}

	public final MenuLayout getMenuLayout() {
		return menuLayout;
	}

	public final SettingLayout getSettingLayout() {
		return settingLayout;
	}

	public final ScoreLayout getScoreLayout() {
		return scoreLayout;
	}
	
	public final GameLayout getGameLayout() {
		return gameLayout;
	}
	
	/**
	 * Defaults used until loadLayouts overwrites them from the store.
	 */
	private String username = "Guest Player";
	private boolean soundOn = true;
	/**
	 * Reads the store on every call rather than the username field, returning the last persisted
	 * name or Guest Player when none is stored.
	 */
	public final String getUsername() {
		SettingsManager store = new SettingsManager(context);
		String name = store.getValue("username");
		if (name == null) {
			name = "Guest Player";
		}
		return name;
	}
	
	/**
	 * Returns the in-memory flag, which may differ from the stored value until saveSettings runs.
	 */
	public final boolean isSoundOn() {
		return soundOn;
	}
	
	/**
	 * Set once the player has touched the round's ad banner; it is kept in memory only.
	 */
	private boolean adRemoved = false;
	
	public final void removeAd() {
		this.adRemoved = true;
	}
	
	public final boolean isAdRemoved() {
		return adRemoved;
	}
	
	/**
	 * Persists both settings; sound is stored as the text true or false so that loadLayouts can
	 * parse it back.
	 */
	public final void saveSettings() {
		SettingsManager store = new SettingsManager(context);
		store.putValue("username", username);
		store.putValue("sound_on", String.valueOf(soundOn));
	}

	// Constructors ---------------------------------
	public GameConfig(Context context, String configPath) {
		// Only stores the arguments; nothing is read until loadLayouts.
		this.configPath = configPath;
		this.context = context;
	}
}
