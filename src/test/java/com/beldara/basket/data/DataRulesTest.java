/*
 * Checks the data rules: high-score order, the bounded local table, settings persisting across
 * configs, and how the score client handles empty and oversized answers.
 */
package com.beldara.basket.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beldara.basket.GameHarness;
import com.beldara.basket.HighScore;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the stored data and the score client. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest extends GameHarness {
	/**
	 * Each test works against the Robolectric application context.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Higher score first, and a lower time breaks a tie: quick (50, 30) comes before slow (50,
	 * 90), high (80) leads and low (10) is last.
	 */
	@Test
	public void highScoresSortBestFirstThenQuickest() {
		List<HighScore> scores = new ArrayList<HighScore>();
		scores.add(new HighScore("slow", 50, 90));
		scores.add(new HighScore("low", 10, 5));
		scores.add(new HighScore("quick", 50, 30));
		scores.add(new HighScore("high", 80, 99));
		Collections.sort(scores);
		assertEquals("[high, quick, slow, low]", names(scores));
	}

	private static String names(List<?> scores) {
		List<String> names = new ArrayList<String>();
		for (Object score : scores) {
			names.add(((HighScore) score).name);
		}
		return names.toString();
	}

	@Test
	public void theLocalTableKeepsTheBestScoresOnly() {
		// Fills the table with scores 10, 20, and so on up to the maximum count times 10.
		GameConfig config = new GameConfig(context, "800x480/config.xml");
		new ScoreRepository(context, config);
		for (int i = 1; i <= config.getMaxScoreCount(); i++) {
			ScoreRepository.saveScore("p" + i, i * 10, 60);
		}
		// A full table refuses a worse score...
		ScoreRepository.saveScore("worse", 5, 60);
		List<?> scores = ScoreRepository.getScores();
		assertEquals(config.getMaxScoreCount(), scores.size());
		assertFalse(names(scores).contains("worse"));
		// ...and drops its worst for a better one.
		ScoreRepository.saveScore("better", 500, 60);
		scores = ScoreRepository.getScores();
		assertEquals(config.getMaxScoreCount(), scores.size());
		assertEquals("better", ((HighScore) scores.get(0)).name);
		assertEquals(20, ((HighScore) scores.get(scores.size() - 1)).score);
	}

	@Test
	public void settingsAreReadBackByANewConfig() throws Exception {
		GameConfig config = new GameConfig(context, "800x480/config.xml");
		config.loadLayouts();
		// A fresh install starts with sound on and the player name "Guest Player".
		assertTrue(config.isSoundOn());
		assertEquals("Guest Player", config.getUsername());
		config.setSoundOn(false);
		config.setUsername("Zed");
		config.saveSettings();
		// A second config built from the same file reads back the saved sound and name settings.
		GameConfig next = new GameConfig(context, "800x480/config.xml");
		next.loadLayouts();
		assertFalse(next.isSoundOn());
		assertEquals("Zed", next.getUsername());
		assertEquals(800, next.getWidth());
		next.setSoundOn(true);
		next.saveSettings();
		// The sound setting is stored as the string "true".
		assertEquals("true", SettingsManager.getValue("sound_on"));
	}

	/** Points the score client at a server that answers every request with the given body. */
	private List<?> fetchAnswer(String body) throws Exception {
		HttpServer canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		canned.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells the HTTP server that no body follows, which is how the empty
			// answer is sent.
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		canned.start();
		String url = System.getProperty("gobasket.score.url");
		// The score client reads its URL from this property; it is restored in finally so later
		// tests reach the shared server again.
		System.setProperty("gobasket.score.url", "http://127.0.0.1:" + canned.getAddress().getPort() + "/");
		try {
			return ScoreClient.fetchTopScores();
		} finally {
			System.setProperty("gobasket.score.url", url);
			canned.stop(0);
		}
	}

	@Test
	public void theScoreClientReadsAtMostAHundredRows() throws Exception {
		// An empty body and an empty JSON array both give null, not an empty list.
		assertNull(fetchAnswer(""));
		assertNull(fetchAnswer("[]"));
		StringBuilder rows = new StringBuilder("[");
		for (int i = 0; i < 101; i++) {
			rows.append(i > 0 ? "," : "").append("{\"name\":\"n").append(i).append("\",\"score\":").append(i).append(",\"time\":1}");
		}
		List<?> scores = fetchAnswer(rows.append(']').toString());
		// From 101 rows, only the first 100 are kept, in the order the server sent them.
		assertEquals(100, scores.size());
		assertEquals("n0", ((HighScore) scores.get(0)).name);
	}
}
