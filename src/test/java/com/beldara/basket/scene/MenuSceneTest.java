/*
 * Opens the menu scene and checks what touching each sprite does. ResultSprite, OptionsSprite and
 * PlaySprite switch scenes, while ShareSprite and RateSprite start activities whose intents
 * Robolectric records instead of launching. The two social toggles sign in and out, a first start
 * asks for a name, and the back key on the menu finishes the activity.
 */
package com.beldara.basket.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.beldara.basket.GameHarness;
import com.beldara.basket.R;
import com.beldara.basket.data.SettingsManager;
import com.beldara.basket.social.FacebookSprite;
import com.beldara.basket.social.RenrenSprite;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each menu button, touched on the game view. */
@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest extends GameHarness {
	@Before
	public void openMenu() {
		launch(MenuScene.class);
	}

	@Test
	public void startOpensTheGame() {
		tap(find(ResultSprite.class));
		waitForScene(BasketScene.class);
	}

	@Test
	public void settingsOpensTheSettings() {
		tap(find(OptionsSprite.class));
		waitForScene(SettingsScene.class);
	}

	@Test
	public void scoresOpensTheScores() {
		tap(find(PlaySprite.class));
		waitForScene(ScoreScene.class);
	}

	@Test
	public void shareOffersTheGameThroughAChooser() {
		tap(find(ShareSprite.class));
		// The shadow hands back the intent the activity started, which is a chooser wrapping the
		// share intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.sns_share), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutOpensTheStudioInTheMarket() {
		tap(find(RateSprite.class));
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=EXAMPLESTUDIO", market.getDataString());
	}

	/**
	 * Tile 0 means signed out and tile 1 means signed in. The tile and the session are awaited
	 * together because the stubbed logout completes on a thread of its own.
	 */
	private void signInAndOut(TiledSprite toggle, java.util.function.BooleanSupplier signedIn) {
		assertEquals(0, toggle.getCurrentTileIndex());
		tap(toggle);
		waitFor(() -> toggle.getCurrentTileIndex() == 1 && signedIn.getAsBoolean(), 3000);
		tap(toggle);
		waitFor(() -> toggle.getCurrentTileIndex() == 0 && !signedIn.getAsBoolean(), 3000);
	}

	@Test
	public void theFacebookToggleSignsInAndOut() {
		signInAndOut(find(FacebookSprite.class), FacebookSprite::isLoggedIn);
	}

	@Test
	public void theRenrenToggleSignsInAndOut() {
		signInAndOut(find(RenrenSprite.class), RenrenSprite::isLoggedIn);
	}

	@Test
	public void aFirstStartAsksForTheName() {
		// The prompt is already showing after launch, because no username is stored yet.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.alert_dialog_title), shadowOf(dialog).getTitle());
		// OK with nothing typed keeps the guest name.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertNull(SettingsManager.getValue("username"));
		// The next menu asks again.
		tap(find(OptionsSprite.class));
		waitForScene(SettingsScene.class);
		// Back from the settings returns to the menu without saving, so the name is still missing
		// and the prompt appears again.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitForScene(MenuScene.class);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.username_edit)).setText("Ann");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ann", SettingsManager.getValue("username"));
	}

	@Test
	public void theMenuTakesTheBackKeyBackFromTheSettings() {
		tap(find(OptionsSprite.class));
		waitForScene(SettingsScene.class);
		// Touching SceneTouchSprite returns from the settings to the menu.
		tap(find(SceneTouchSprite.class));
		waitForScene(MenuScene.class);
		// dispatchKeyEvent sends both events through the activity's own key handling, unlike the
		// direct onKeyUp calls elsewhere.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
