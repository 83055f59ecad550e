/*
 * Opens the scores scene from the menu and checks its three tabs, the share sprite and the ways
 * back. The local tab lists scores saved through ScoreRepository with the highest first. The
 * global tab lists scores posted through ScoreClient. The friends tab first shows a sign-in dialog
 * and, once Facebook is signed in, lists that account's scores. Without a network both online tabs
 * show a toast instead, and every list is read back through names().
 */
package com.beldara.basket.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.beldara.basket.GameHarness;
import com.beldara.basket.R;
import com.beldara.basket.data.ScoreClient;
import com.beldara.basket.data.ScoreRepository;
import com.beldara.basket.data.SettingsManager;
import com.facebook.android.Facebook;

import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The score tabs, touched on the game view. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSceneTest extends GameHarness {
	private ScoreScene scores;

	@Before
	public void openMenu() {
		launch(MenuScene.class);
	}

	private void openScores() {
		tap(find(PlaySprite.class));
		scores = waitForScene(ScoreScene.class);
	}

	/** The name in each row of the list, top down. */
	private String names() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < scores.scoreList.getChildCount(); i++) {
			// Each row's child at index 1 is read as the Text holding its name, and rows are taken
			// in child order.
			names.append(((Text) scores.scoreList.getChild(i).getChild(1)).getText()).append(';');
		}
		return names.toString();
	}

	@Test
	public void localScoresAreListedBestFirst() throws Exception {
		// A repository is constructed before the static saveScore calls, and the three rows are
		// saved out of order before the scene opens.
		new ScoreRepository(activity, config());
		ScoreRepository.saveScore("Low", 10, 5);
		ScoreRepository.saveScore("High", 90, 5);
		ScoreRepository.saveScore("Mid", 50, 5);
		openScores();
		assertEquals("High;Mid;Low;", names());
		// The local tab starts out selected.
		assertEquals(scores.localTab.activeTile, scores.localTab.getCurrentTileIndex());
	}

	@Test
	public void theGlobalTabFetchesTheServersScores() throws Exception {
		// B is posted before A, but A with 9002 must be listed above B, so the tab orders by score
		// and not by post order; startsWith allows other, lower scores to follow.
		ScoreClient.postScore(0, "null", "Global B", "ime", 9001, 10);
		ScoreClient.postScore(0, "null", "Global A", "ime", 9002, 10);
		openScores();
		tap(scores.globalTab);
		// The tab shows its active tile once the fetched list is in place, and the test polls
		// until it does.
		waitFor(() -> scores.globalTab.getCurrentTileIndex() == scores.globalTab.activeTile, 5000);
		assertTrue(names().startsWith("Global A;Global B;"));
		assertEquals(scores.localTab.inactiveTile, scores.localTab.getCurrentTileIndex());
	}

	@Test
	public void theFriendsTabSignsInThroughTheLoginDialogThenFetches() throws Exception {
		// The score is posted under the stub Facebook account's id, so it is the one row the
		// friends tab should show.
		ScoreClient.postScore(1, Facebook.LOCAL_UID, "Friend Me", "ime", 333, 10);
		openScores();
		tap(scores.friendTab);
		waitFor(() -> scores.dialog != null && scores.dialog.isShowing(), 3000);
		assertEquals(activity.getString(R.string.login_sns_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		((ImageButton) scores.dialog.findViewById(R.id.facebook_btn)).performClick();
		waitFor(() -> scores.friendTab.getCurrentTileIndex() == scores.friendTab.activeTile, 5000);
		assertEquals("Friend Me;", names());
	}

	@Test
	public void withoutNetworkTheOnlineTabsSayIt() throws Exception {
		openScores();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the scene sees no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(scores.globalTab);
		assertEquals(activity.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
		// Resetting here means the second check cannot pass on the first toast.
		ShadowToast.reset();
		tap(scores.friendTab);
		assertEquals(activity.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheBestScore() {
		// The share text is formatted with this stored value, 77.
		SettingsManager.putValue("hc", "77");
		openScores();
		tap(find(LevelSprite.class));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.sns_share_score, 77), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		openScores();
		// GameSceneTouchSprite is the on-screen back button in this scene.
		tap(find(GameSceneTouchSprite.class));
		waitForScene(MenuScene.class);
		openScores();
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitForScene(MenuScene.class);
	}
}
