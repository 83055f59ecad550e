/*
 * Launches the game, waits for the splash scene, and checks that its timer then hands over to the
 * menu.
 */
package com.beldara.basket;

import static org.junit.Assert.assertTrue;

import com.beldara.basket.scene.MenuScene;
import com.beldara.basket.scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends GameHarness {
	@Test
	public void splashHandsOverToTheMenu() {
		launch(SplashScene.class);
		// Runs the main looper until the menu replaces the splash, or fails after ten seconds.
		waitForScene(MenuScene.class);
		assertTrue(scene() instanceof MenuScene);
	}
}
