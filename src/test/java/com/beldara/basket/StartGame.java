package com.beldara.basket;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.beldara.basket.data.GameUtils;
import com.beldara.basket.scene.MenuScene;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Robolectric is the host. Launches the game as the launcher does, with the score server
 * stand-in on this machine, lets the splash hand over to the menu and prints what the menu shows.
 * Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame extends GameHarness {
	@Test
	public void start() {
		// This waits for the menu, so the splash has already handed over.
		launch(MenuScene.class);
		System.out.println("score server: " + System.getProperty("gobasket.score.url"));
		System.out.println("online: " + GameUtils.isNetworkAvailable(activity));
		System.out.println("scene: " + scene().getClass().getSimpleName());
		for (int layer = 0; layer < scene().getChildCount(); layer++) {
			for (int i = 0; i < scene().getChild(layer).getChildCount(); i++) {
				IEntity entity = scene().getChild(layer).getChild(i);
				// Every layer child is assumed to be a Shape; any other entity throws here.
				Shape shape = (Shape) entity;
				// Tiled sprites also print their current tile, which shows a button's state.
				System.out.println(String.format("  layer %d: %-15s at (%.0f, %.0f), %.0fx%.0f%s", layer,
						entity.getClass().getSimpleName(), shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight(),
						entity instanceof TiledSprite ? ", tile " + ((TiledSprite) entity).getCurrentTileIndex() : ""));
			}
		}
		System.out.println("touch areas: " + scene().getTouchAreas().size());
		// This is null if no dialog was ever shown. Only a dialog still showing prints its title.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + (prompt != null && prompt.isShowing() ? shadowOf(prompt).getTitle() : "none"));
	}
}
