/*
 * Opens the settings scene from the menu and checks the sound toggle, the name panel, and leaving
 * by button or by back key. Sound is checked through the game's own SoundPlayer pool, read by
 * reflection. Stored values are checked through SettingsManager after the scene is left.
 */
package com.beldara.basket.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.widget.EditText;

import com.beldara.basket.GameHarness;
import com.beldara.basket.R;
import com.beldara.basket.data.SettingsManager;
import com.beldara.basket.data.SoundPlayer;
import com.beldara.basket.social.LabelSprite;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings, touched on the game view. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSceneTest extends GameHarness {
	@Before
	public void openSettings() {
		launch(MenuScene.class);
		tap(find(OptionsSprite.class));
		waitForScene(SettingsScene.class);
	}

	/** Plays the cheers through the game's SoundPlayer and tells whether its pool played them. */
	private boolean cheersPlayed() throws Exception {
		// soundPool is private, so reflection is used to reach the pool whose Robolectric shadow
		// records what was played.
		Field field = SoundPlayer.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		SoundPool pool = (SoundPool) field.get(activity.getSoundPlayer());
		// Clearing first means the check sees only the cheers played just below.
		shadowOf(pool).clearPlayed();
		activity.getSoundPlayer().playCheers();
		return shadowOf(pool).wasResourcePlayed(R.raw.cheers);
	}

	@Test
	public void turningSoundOffAndSavingSilencesTheGame() throws Exception {
		assertTrue(cheersPlayed());
		MenuSceneTouchSprite sound = find(MenuSceneTouchSprite.class);
		tap(sound);
		// Tile 1 means sound is off.
		assertEquals(1, sound.getCurrentTileIndex());
		tap(find(SceneTouchSprite.class));
		waitForScene(MenuScene.class);
		// Saving writes the sound flag and, since no name was entered, the guest name as well.
		assertEquals("false", SettingsManager.getValue("sound_on"));
		assertEquals("Guest Player", SettingsManager.getValue("username"));
		assertFalse(cheersPlayed());
	}

	@Test
	public void theNamePanelStoresATrimmedName() throws Exception {
		LabelSprite panel = find(LabelSprite.class);
		tap(panel);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.username_edit)).setText("   ");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertNull(SettingsManager.getValue("username"));
		tap(panel);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.username_edit)).setText("  Ann  ");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ann", SettingsManager.getValue("username"));
		// The panel's text updates to the trimmed name too.
		assertEquals("Ann", ((ChangeableText) panel.getChild(0)).getText());
	}

	@Test
	public void theBackKeyReturnsWithoutSaving() {
		tap(find(MenuSceneTouchSprite.class));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitForScene(MenuScene.class);
		// Back throws away the toggled sound, so nothing is written.
		assertNull(SettingsManager.getValue("sound_on"));
	}
}
