/*
 * SQLiteOpenHelper at version 1 for the key_value settings table, with a row id and non-null key
 * and value text columns. onCreate runs when the database is first opened; onUpgrade, run when the
 * version given to super rises, drops the table, so every stored setting is lost.
 */
package com.beldara.basket.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class KeyValueDbHelper extends SQLiteOpenHelper {
	// Fields ---------------------------------------
	private SettingsManager store;

	// Constructors ---------------------------------
	public KeyValueDbHelper(SettingsManager store, Context ctx, String name) {
		super(ctx, name, null, 1);
		this.store = store;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS key_value ( key_id int primary key , key_column varchar(255) not null , value_column varchar(255) not null )");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS key_value");
		db.execSQL("CREATE TABLE IF NOT EXISTS key_value ( key_id int primary key , key_column varchar(255) not null , value_column varchar(255) not null )");
	}
}
