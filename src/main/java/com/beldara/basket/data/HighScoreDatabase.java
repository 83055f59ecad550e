/*
 * Keeps the local high-score table in SQLite and holds it to the configured maximum row count. The
 * constructor opens a writable database at once, and both methods reuse that handle. loadScores
 * reads and sorts every row for difficulty 1. saveScore trims the table and inserts a row only
 * when the new score earns a place.
 */
package com.beldara.basket.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beldara.basket.HighScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HighScoreDatabase {
	private ScoreRepository repository;
	private SQLiteDatabase database;
	private HighScoreDbHelper dbHelper;
	private Context context;

	public HighScoreDatabase(final ScoreRepository repository, Context context) {
		this.repository = repository;
		this.context = context;
		this.dbHelper = new HighScoreDbHelper(repository, this.context, "highscores");
		this.database = dbHelper.getWritableDatabase();
	}

	public final List loadScores() {
		String[] dataColumns = ScoreRepository.columns;
		String selection = "difficulty=?";
		String[] selectionArgs = { String.valueOf(1) };

		Cursor cursor = this.database.query("highscores", dataColumns, selection, selectionArgs, null, null, null);
		List scores = new ArrayList();
		// The count check keeps the do-while from building a HighScore from an empty cursor; with
		// no rows an empty list is returned, never null.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do
				scores.add(new HighScore(cursor));
			while (cursor.moveToNext());
		}
		cursor.close();

		// The order comes from HighScore's natural ordering.
		Collections.sort(scores);
		return scores;
	}

	public final void saveScore(String name, int score, int time) {
		String[] dataColumns = ScoreRepository.columns;
		String selection = "difficulty=?";
		String[] selectionArgs = { String.valueOf(1) };

		Cursor cursor = this.database.query("highscores", dataColumns, selection, selectionArgs, null, null, null);
		int count = cursor.getCount();
		cursor.close();

		HighScore entry = new HighScore(name, score, time);
		int deleteCount;

		// With a limit of 10, 10 stored rows give deleteCount 1 and 12 stored rows give 3, which
		// leaves room for the new entry.
		if (count >= this.repository.config.getMaxScoreCount()) {
			deleteCount = count - this.repository.config.getMaxScoreCount() + 1;
		} else {
			deleteCount = 0;
		}

		Log.i("dbhelper count", "count : " + count + " delete count : " + deleteCount);

		boolean add = true;
		if (deleteCount > 0) {
			List scores = new ArrayList();
			cursor = this.database.query("highscores", dataColumns, selection, selectionArgs, null, null, null);
			if (cursor.moveToFirst()) {
				do
					scores.add(new HighScore(cursor));
				while (cursor.moveToNext());
			}
			cursor.close();

			Collections.sort(scores);
			// This is the first entry of the sorted tail that would be removed; with 10 rows and
			// deleteCount 1 it is index 9.
			HighScore cur = (HighScore) scores.get(scores.size() - deleteCount);

			// A negative compareByScore against the new entry skips the insert and removes one row
			// fewer, so 10 rows at limit 10 stay untouched and 12 rows lose only their last 2.
			if (cur.compareByScore(entry) < 0) {
				add = false;
				deleteCount--;
			}
			Log.i("delete before", scores.toString());
			if (deleteCount > 0)
				scores = scores.subList(scores.size() - deleteCount, scores.size());
			else
				scores.clear();
			Log.i("delete list", "add " + add + " delete list " + scores);
			for (int i = 0; i < scores.size(); i++) {
				database.delete("highscores", "id=?", new String[] { String.valueOf(((HighScore) scores.get(i)).id) });
				Log.i("delete", "" + ((HighScore) scores.get(i)).id);
			}
		}

		if (add) {
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("score", score);
			values.put("time", time);
			// Every saved row is tagged difficulty 1, matching the filter that both queries use.
			values.put("difficulty", 1);
			database.insert("highscores", "id", values);
		}
	}
}
