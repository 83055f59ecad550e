package com.beldara.basket;

import android.database.Cursor;

/**
 * One high-score row. The natural order sorts the best first: higher score first, then, on equal
 * scores, lower time.
 */
public final class HighScore implements Comparable<HighScore> {

	public int id;
	public String name;
	public int score;
	public int time;
	/**
	 * Defaults to 1, matching the column default; only the cursor constructor sets it.
	 */
	private int difficulty = 1;

	/**
	 * Create a new high score entry.
	 * 
	 * @param name
	 *            player name.
	 * @param score
	 *            score value.
	 * @param time
	 *            time value.
	 */
	public HighScore(String name, int score, int time) {
		id = 0;
		this.name = name;
		this.score = score;
		this.time = time;
	}

	/**
	 * Constructor used when loading from DB.
	 * 
	 * @param c
	 *            SQLite cursor to read from.
	 */
	public HighScore(Cursor c) {
		// Each column must exist in the cursor; getColumnIndex returns -1 for a missing one.
		id = c.getInt(c.getColumnIndex("id"));
		name = c.getString(c.getColumnIndex("name"));
		score = c.getInt(c.getColumnIndex("score"));
		time = c.getInt(c.getColumnIndex("time"));
		difficulty = c.getInt(c.getColumnIndex("difficulty"));
	}
	
	public HighScore() {
	}
	
	public final int compareByScore(HighScore another) {
		// Subtraction is safe for normal scores; values near the int limits could overflow.
		int diff = score - another.score;
		if(diff==0) {
			diff = another.time-time;
		}
		// Negating sorts in descending order. For example, scores 10 and 7 give diff 3 and return
		// -3, so 10 comes first.
		return -diff;
	}

	@Override
	public final int compareTo(HighScore another) {
		return this.compareByScore(another);
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id ");
		builder.append(id);
		builder.append(" score ");
		builder.append(score);
		return builder.toString();
	}
}
