/*
 * Drives one round of the shooting scene with simulated touches and key events. Each test starts
 * from the menu's ResultSprite, with the waiting ball pinned at (300, 300) so that the touch
 * points give the same shot on every run. The tests cover aiming, handing over a new ball after a
 * shot, scoring, the countdown clock, the end-of-round dialogs, pausing, leaving by button or key,
 * and the ad banner. Other tests call the clock callback, nextRound and BallSpawnTask directly.
 * Scene fields are written only inside onUpdateThread, and they are read after waitFor or sync has
 * let the update thread catch up.
 */
package com.beldara.basket.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.beldara.basket.HighScore;
import com.beldara.basket.R;
import com.beldara.basket.data.ScoreClient;
import com.beldara.basket.data.ScoreRepository;
import com.beldara.basket.data.SettingsManager;

import java.util.List;

import net.youmi.android.AdView;

import com.badlogic.gdx.math.Vector2;
import com.beldara.basket.GameHarness;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shooting round, played with touches on the game view. */
@RunWith(RobolectricTestRunner.class)
public class BasketSceneTest extends GameHarness {
	private BasketScene game;

	@Before
	public void startGame() {
		launch(MenuScene.class);
		tap(find(ResultSprite.class));
		game = waitForScene(BasketScene.class);
		// A fixed spot for the waiting ball, so that shots are the same each run.
		onUpdateThread(() -> game.ball.setPosition(300, 300));
	}

	/** Touches down and releases where a shot from the waiting ball passes through the hoop. */
	private void shootAtHoop() {
		float x = game.ball.getX(), y = game.ball.getY();
		// g is standard gravity, and the shot is timed to reach its target point after 1.5
		// seconds.
		float seconds = 1.5f, g = 9.80665f;
		// This is the horizontal speed: the pixel distance divided by 32 and then by the flight
		// time. From x = 300 it is (88 - 312.5) / 32 / 1.5, about -4.68.
		float vx = (88 - (x + 12.5f)) / 32 / seconds;
		// Rearranges y = y0 + v t + g t² / 2 for v, with screen y growing downward. From y = 300
		// this gives -124.5 / 48 - 7.35, about -9.95, which is upward.
		float vy = (188 - (y + 12.5f)) / 32 / seconds - 0.5f * g * seconds;
		// The touch point is placed so that (ball - touch) * 0.15 equals the wanted velocity,
		// which is the rule this test assumes the scene uses. For the ball at (300, 300) the point
		// is about (331.2, 366.3).
		touch(MotionEvent.ACTION_DOWN, x - vx / 0.15f, y - vy / 0.15f);
		touch(MotionEvent.ACTION_UP, x - vx / 0.15f, y - vy / 0.15f);
	}

	/**
	 * Counts the visible Line children of the scene's child at index 2; the aiming test expects 16
	 * of them while a drag is held.
	 */
	private int visibleLines() {
		int lines = 0;
		for (int i = 0; i < game.getChild(2).getChildCount(); i++) {
			if (game.getChild(2).getChild(i) instanceof Line && game.getChild(2).getChild(i).isVisible()) {
				lines++;
			}
		}
		return lines;
	}

	@Test
	public void dragRightOfTheBallAims() {
		// Both points lie right of and below the ball at (300, 300), on the same side as
		// shootAtHoop's touch point.
		touch(MotionEvent.ACTION_DOWN, 330, 320);
		touch(MotionEvent.ACTION_MOVE, 420, 350);
		assertTrue(game.largeArrow.sprite.isVisible());
		assertTrue(game.arrowTail.sprite.isVisible());
		assertEquals(16, visibleLines());
	}

	@Test
	public void releaseShootsAndANewBallWaits() {
		FlaggedSprite shot = game.ball;
		// Down and up at the same point, with no move between them, still count as a shot.
		touch(MotionEvent.ACTION_DOWN, 360, 330);
		touch(MotionEvent.ACTION_UP, 360, 330);
		// The scene puts a new FlaggedSprite in place as soon as the release is handled.
		assertNotSame(shot, game.ball);
		// The aim arrow hides once the ball is shot.
		assertFalse(game.arrowTail.sprite.isVisible());
		// The shot ball flies left and must pass x = 250 within 3 seconds.
		waitFor(() -> shot.getX() < 250, 3000);
		// Exactly one connector exists after a single shot; groundContactsRemoveBalls shows that a
		// connector goes when its ball is removed.
		assertEquals(1, game.connectors.size());
	}

	@Test
	public void aShotThroughTheHoopScoresTwenty() {
		shootAtHoop();
		// A clean shot is worth 20, while contactsDecideWhatABallScores shows 10 for a ball
		// already marked by the board or a rim.
		waitFor(() -> game.score == 20, 5000);
		// The score field can be seen to change before the HUD text is set, so sync runs before
		// the text is read.
		sync();
		// The HUD shows the score padded with zeros to five digits.
		assertEquals("00020", game.scoreHud.changeableText.getText());
	}

	@Test
	public void theClockStartsWithTheFirstShotAndCountsDown() throws Exception {
		// After more than a second without a shot, the clock must still show the full 120 seconds.
		Thread.sleep(1200);
		assertEquals("00120", game.timeHud.changeableText.getText());
		touch(MotionEvent.ACTION_DOWN, 360, 330);
		touch(MotionEvent.ACTION_UP, 360, 330);
		// The padded strings are compared as text, which orders them as numbers because both have
		// five digits.
		waitFor(() -> game.timeHud.changeableText.getText().compareTo("00119") <= 0, 3000);
	}

	/** Shoots once to start the clock, then lets the round run out with the given score. */
	private void endRoundWith(int score) {
		touch(MotionEvent.ACTION_DOWN, 360, 330);
		touch(MotionEvent.ACTION_UP, 360, 330);
		// With only 0.2 seconds left on a clock that is already running, the round ends within a
		// few ticks. The score set here decides which dialog appears.
		onUpdateThread(() -> {
			game.score = score;
			game.timeLimit = 0.2f;
		});
		waitFor(() -> game.gameOver, 3000);
		// This sync runs after gameOver so that the dialog is attached before any assertion about
		// its parent.
		sync();
	}

	@Test
	public void reachingTheTargetShowsThePassedDialogAndContinueStartsTheNextRound() throws Exception {
		// 50 meets the first round's target of 50 (the replay test reads "00050"), so the passed
		// dialog is shown.
		endRoundWith(50);
		assertTrue(game.passedDialog.sprite.getParent() != null);
		assertTrue(game.timeUpDialog.sprite.getParent() == null);
		// The one-second wait lets the dialog accept presses;
		// fallingShortShowsTheTimeUpDialogAndReplayStartsAgain shows that an immediate press is
		// ignored.
		Thread.sleep(1000);
		tap(game.passedDialog.secondButton);
		sync();
		assertFalse(game.gameOver);
		assertTrue(game.passedDialog.sprite.getParent() == null);
		// Continuing with 50 points makes this round 1, with a target of 150 and a clock of 150
		// seconds.
		assertEquals(1, game.roundCount);
		assertEquals("00150", game.targetHud.changeableText.getText());
		assertEquals("00150", game.timeHud.changeableText.getText());
	}

	@Test
	public void fallingShortShowsTheTimeUpDialogAndReplayStartsAgain() throws Exception {
		// 30 is below the first target of 50, so the time-up dialog is shown instead.
		endRoundWith(30);
		assertTrue(game.timeUpDialog.sprite.getParent() != null);
		// The release that ended the round can't press a button of the dialog.
		tap(game.timeUpDialog.secondButton);
		assertTrue(game.gameOver);
		Thread.sleep(1000);
		tap(game.timeUpDialog.secondButton);
		sync();
		assertFalse(game.gameOver);
		assertTrue(game.timeUpDialog.sprite.getParent() == null);
		// Replay resets the score to 0 and keeps the first round's target of 50.
		assertEquals(0, game.score);
		assertEquals("00050", game.targetHud.changeableText.getText());
	}

	@Test
	public void theDialogsMenuButtonLeavesForTheMenu() throws Exception {
		endRoundWith(30);
		Thread.sleep(1000);
		// The first button of the time-up dialog leads back to the menu.
		tap(game.timeUpDialog.firstButton);
		waitForScene(MenuScene.class);
	}

	@Test
	public void thePauseToggleStopsAndResumesTheGame() {
		// In this scene the SoundToggleSprite acts as the pause toggle, showing tile 0 while
		// paused and tile 1 while running.
		SoundToggleSprite pause = find(SoundToggleSprite.class);
		FlaggedSprite shot = game.ball;
		touch(MotionEvent.ACTION_DOWN, 360, 330);
		touch(MotionEvent.ACTION_UP, 360, 330);
		tap(pause);
		assertFalse(game.touchEnabled);
		assertEquals(0, pause.getCurrentTileIndex());
		// After two syncs with the game paused, the flying ball must not have moved at all (zero
		// tolerance).
		float x = shot.getX();
		sync();
		sync();
		assertEquals(x, shot.getX(), 0);
		tap(pause);
		assertTrue(game.touchEnabled);
		assertEquals(1, pause.getCurrentTileIndex());
		// After resuming, the same ball moves on to the left by more than 10 pixels.
		waitFor(() -> shot.getX() < x - 10, 3000);
	}

	@Test
	public void theBackButtonSavesAndSubmitsTheScoreThenShowsTheMenu() throws Exception {
		// The server must list the score under this name.
		SettingsManager.putValue("username", "Back Button");
		onUpdateThread(() -> game.score = 4321);
		// Touching PlayToggleSprite leaves the round the same way the back key does.
		tap(find(PlayToggleSprite.class));
		waitForScene(MenuScene.class);
		// The score is saved both as the first local entry and as the "hc" setting.
		assertEquals(4321, ((HighScore) ScoreRepository.getScores().get(0)).score);
		assertEquals("4321", SettingsManager.getValue("hc"));
		// The server copy is polled for up to 5 seconds rather than checked once.
		waitFor(() -> {
			List scores = ScoreClient.fetchTopScores();
			return scores != null && scores.stream().anyMatch(s -> ((HighScore) s).score == 4321
					&& "Back Button".equals(((HighScore) s).name));
		}, 5000);
	}

	@Test
	public void theBackKeyLeavesForTheMenuAndALowerScoreKeepsTheBest() {
		// A stored "hc" value of 900 must survive a round that ends with 30.
		SettingsManager.putValue("hc", "900");
		onUpdateThread(() -> game.score = 30);
		// Both key events go straight to the activity, down first and then up.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitForScene(MenuScene.class);
		// Back during a round returns to the menu without finishing the activity; on the menu
		// itself, back does finish it (see MenuSceneTest).
		assertFalse(activity.isFinishing());
		assertEquals("900", SettingsManager.getValue("hc"));
	}

	@Test
	public void theAdBannerShowsASecondIntoTheRoundAndATouchHidesItForLaterRounds() throws Exception {
		RelativeLayout main = (RelativeLayout) activity.findViewById(R.id.main_layout);
		// The banner shows up as the layout's second child about a second into the round.
		waitFor(() -> main.getChildCount() == 2 && main.getChildAt(1) instanceof AdView, 3000);
		long now = SystemClock.uptimeMillis();
		// The touch is at (5, 5) in the banner's own coordinates.
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
		main.getChildAt(1).dispatchTouchEvent(event);
		event.recycle();
		waitFor(() -> main.getChildCount() == 1, 3000);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitForScene(MenuScene.class);
		tap(find(ResultSprite.class));
		BasketScene next = waitForScene(BasketScene.class);
		assertNotSame(game, next);
		// The next round runs for 1.5 seconds, longer than the first round took to show the
		// banner, yet the layout still has one child, so the earlier touch keeps the banner away.
		Thread.sleep(1500);
		sync();
		assertEquals(1, main.getChildCount());
	}

	@Test
	public void ticksAfterAResumeAreNotChargedToTheClock() {
		// The clock callback is called directly, with a null handler, instead of waiting for the
		// engine timer.
		ShotTimerCallback clock = new ShotTimerCallback(game);
		onUpdateThread(() -> {
			// This tick has wasPaused set and a last tick 2 seconds back, and it must not charge
			// those 2 seconds.
			game.wasPaused = true;
			game.lastTickTime = System.nanoTime() - 2000000000L;
			clock.onTimePassed(null);
		});
		// The first tick leaves wasPaused set; the second one clears it and still charges nothing.
		assertTrue(game.wasPaused);
		onUpdateThread(() -> clock.onTimePassed(null));
		assertFalse(game.wasPaused);
		assertEquals(0, game.elapsedTime, 0);
		onUpdateThread(() -> {
			// A tick 0.5 seconds after the last one is charged: 120 - 0.5 leaves 119.5, which the
			// HUD shows as "00119".
			game.lastTickTime = System.nanoTime() - 500000000L;
			clock.onTimePassed(null);
		});
		assertEquals(0.5f, game.elapsedTime, 0.1f);
		assertEquals("00119", game.timeHud.changeableText.getText());
	}

	@Test
	public void eachRoundRaisesTheTargetAndTheTime() {
		onUpdateThread(() -> {
			game.score = 60;
			game.nextRound();
		});
		// From 60 points the target goes from 50 to 160 and the clock from 120 to 150 seconds.
		assertEquals(160, game.targetScore);
		assertEquals(150, game.timeLimit, 0);
		onUpdateThread(() -> {
			game.score = 200;
			game.nextRound();
		});
		// A second round from 200 points gives a target of 350 and 180 seconds, so the clock grows
		// by 30 seconds each round.
		assertEquals(350, game.targetScore);
		assertEquals(180, game.timeLimit, 0);
	}

	/** Launches a ball of its own from the given top-left corner, as a shot does. */
	private GameFlags[] launchBall(float x, float y, float vx, float vy, boolean loaded) {
		FlaggedSprite sprite = new FlaggedSprite(x, y, game.ball.getTextureRegion());
		// A one-element array lets the lambda hand the ball's flags back to the caller.
		GameFlags[] flags = new GameFlags[1];
		onUpdateThread(() -> {
			game.getChild(1).attachChild(sprite);
			new BallSpawnTask(game.world, game.connectors, sprite, new Vector2(vx, vy)).run();
			// The test takes the last connector to be the new ball's.
			PhysicsConnector connector = (PhysicsConnector) game.connectors.get(game.connectors.size() - 1);
			flags[0] = (GameFlags) connector.getBody().getUserData();
			// Passing loaded as true sets the mark that a board or rim hit leaves, which makes a
			// basket worth 10 instead of 20.
			flags[0].hitBoardOrBasket = loaded;
		});
		return flags;
	}

	@Test
	public void contactsDecideWhatABallScores() throws Exception {
		// A ball going up through the hoop, and falling back, scores nothing.
		launchBall(75.5f, 300, 0, -10, false);
		// The ball at x = 75.5 rises straight up at speed 10 and falls back; after 2.5 seconds the
		// score must still be 0.
		Thread.sleep(2500);
		assertEquals(0, game.score);
		// A basket after the board or a rim scores 10.
		float vx = (88 - 312.5f) / 32 / 1.5f, vy = (188 - 312.5f) / 32 / 1.5f - 0.5f * 9.80665f * 1.5f;
		launchBall(300, 300, vx, vy, true);
		waitFor(() -> game.score == 10, 5000);
		// Hitting the board marks the ball.
		GameFlags[] board = launchBall(200, 100, -8, 0, false);
		waitFor(() -> board[0].hitBoardOrBasket, 3000);
	}

	@Test
	public void groundContactsRemoveBalls() {
		// A ball that reaches the ground nearly at rest goes at once.
		launchBall(600, 414.5f, 0, 0, false);
		// Removing a ball empties connectors and detaches its sprite, leaving one child in the
		// scene's child at index 1.
		waitFor(() -> game.connectors.isEmpty() && game.getChild(1).getChildCount() == 1, 3000);
		// A bouncing ball goes on its third bounce.
		GameFlags[] bouncing = launchBall(600, 100, 0, 0, false);
		// After two bounces the ball is still in place; only the third contact removes it, and
		// groundBounces then reads 3.
		waitFor(() -> bouncing[0].groundBounces == 2, 5000);
		assertEquals(1, game.connectors.size());
		waitFor(() -> game.connectors.isEmpty() && game.getChild(1).getChildCount() == 1, 5000);
		assertEquals(3, bouncing[0].groundBounces);
	}
}
