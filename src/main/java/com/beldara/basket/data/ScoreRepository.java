/*
 * Static access to a single HighScoreDatabase shared by all instances. Only the first constructor
 * call creates it and stores config; later instances neither replace the database nor set their
 * own config. getScores and saveScore need a prior construction, because store is null before it.
 */
package com.beldara.basket.data;

import android.content.Context;

import java.util.List;

public final class ScoreRepository {
	// Fields ---------------------------------------

	public static final String[] columns = { "id", "name", "score", "time", "difficulty" };

	private static HighScoreDatabase store;

	protected GameConfig config;

	// Methods --------------------------------------

	public static List getScores() {
		return store.loadScores();
	}
	
	public static void saveScore(String name, int score, int time) {
		store.saveScore(name, score, time);
	}

	public ScoreRepository(Context context, GameConfig config) {
		if (store == null) {
			this.config = config;
			store = new HighScoreDatabase(this, context);
		}
	}
}
