/*
 * Plays rounds whose scores are set directly, leaves each by the on-screen back button, then polls
 * the score server until the score appears. A score made while Facebook is signed in must be filed
 * under the Facebook account's id and name. Renren receives a score only while Facebook is signed
 * out. Once both are signed in, the score goes to Facebook alone and not to the guest name either.
 */
package com.beldara.basket.scene;

import static org.junit.Assert.assertFalse;

import com.beldara.basket.GameHarness;
import com.beldara.basket.HighScore;
import com.beldara.basket.data.ScoreClient;
import com.beldara.basket.social.FacebookSprite;
import com.beldara.basket.social.RenrenSprite;
import com.facebook.android.Facebook;
import com.renren.api.connect.android.Renren;

import java.util.List;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game's score reaches the score server under the account that is signed in. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSubmitTest extends GameHarness {
	@Before
	public void openMenu() {
		launch(MenuScene.class);
	}

	private void signIn(TiledSprite toggle) {
		tap(toggle);
		// Tile 1 of a toggle means signed in.
		waitFor(() -> toggle.getCurrentTileIndex() == 1, 3000);
	}

	private void playAndLeave(int score) {
		tap(find(ResultSprite.class));
		BasketScene game = waitForScene(BasketScene.class);
		onUpdateThread(() -> game.score = score);
		tap(find(PlayToggleSprite.class));
		waitForScene(MenuScene.class);
	}

	private static boolean has(List scores, String name, int score) {
		// A raw list is matched on both name and score, and null counts as not found.
		return scores != null && scores.stream().anyMatch(s -> ((HighScore) s).score == score && name.equals(((HighScore) s).name));
	}

	@Test
	public void aSignedInScoreIsFiledUnderTheFacebookId() {
		signIn(find(FacebookSprite.class));
		playAndLeave(6161);
		waitFor(() -> has(ScoreClient.fetchScoresForId(Facebook.LOCAL_UID, 1), Facebook.LOCAL_NAME, 6161), 5000);
		// Another id must not see the score, so lookups are made per id.
		assertFalse(has(ScoreClient.fetchScoresForId("nobody@" + Facebook.LOCAL_UID + "0", 1), Facebook.LOCAL_NAME, 6161));
	}

	@Test
	public void renrenTakesTheScoreOnlyWhileFacebookIsOut() {
		signIn(find(RenrenSprite.class));
		playAndLeave(6262);
		waitFor(() -> has(ScoreClient.fetchScoresForId(Renren.LOCAL_UID, 2), Renren.LOCAL_NAME, 6262), 5000);
		signIn(find(FacebookSprite.class));
		playAndLeave(6363);
		waitFor(() -> has(ScoreClient.fetchScoresForId(Facebook.LOCAL_UID, 1), Facebook.LOCAL_NAME, 6363), 5000);
		// With Facebook signed in as well, the Renren account gets nothing from this round.
		assertFalse(has(ScoreClient.fetchScoresForId(Renren.LOCAL_UID, 2), Renren.LOCAL_NAME, 6363));
		assertFalse(has(ScoreClient.fetchTopScores(), "Guest Player", 6363));
	}
}
