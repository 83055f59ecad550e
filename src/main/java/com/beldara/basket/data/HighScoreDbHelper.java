/*
 * SQLiteOpenHelper for the high score database at schema version 1, whose highscores table has the
 * columns id, name, score, time and difficulty that HighScore(Cursor) reads. Android calls
 * onCreate when the database is first opened and onUpgrade when the version passed here rises, and
 * the upgrade drops every stored score.
 */
package com.beldara.basket.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class HighScoreDbHelper extends SQLiteOpenHelper {
	// Fields ---------------------------------------

	private ScoreRepository store;

	// Constructors ---------------------------------

	public HighScoreDbHelper(ScoreRepository store, Context ctx, String name) {
		super(ctx, name, null, 1);
		this.store = store;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS highscores (id INTEGER PRIMARY KEY AUTOINCREMENT , name varchar(255) ,score int default 0,time int default 0,difficulty int default 1 )");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS highscores");
		db.execSQL("CREATE TABLE IF NOT EXISTS highscores (id INTEGER PRIMARY KEY AUTOINCREMENT , name varchar(255) ,score int default 0,time int default 0,difficulty int default 1 )");
	}
}
