/*
 * String settings store backed by the key_value SQLite table. The constructor opens the database
 * at once through KeyValueDbHelper, which creates the table on first use, and the same handle
 * serves every getValue and putValue call.
 */
package com.beldara.basket.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class KeyValueStore {
	// Fields ---------------------------------------
	private SettingsManager preferences;
	private Context context;
	private SQLiteDatabase database;
	private KeyValueDbHelper dbHelper;

	// Methods --------------------------------------

	final String getValue(String key) {
		Cursor cursor = database.query("key_value", SettingsManager.columns, "key_column=?",
				new String[] { key }, null, null, null);

		try {
			// Returns the first matching row's value, or null when the key is absent; the cursor
			// is closed on both paths.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				return cursor.getString(cursor.getColumnIndex("value_column"));
			} else {
				return null;
			}
		} finally {
			cursor.close();
		}
	}

	final boolean putValue(String key, String value) {
		// Deleting earlier rows for the key before inserting keeps at most one row per key, so
		// getValue sees the latest value; the method returns false when insert reports -1.
		database.delete("key_value", "key_column=?", new String[] { key });

		ContentValues values = new ContentValues();
		values.put("key_column", key);
		values.put("value_column", value);
		return database.insert("key_value", "key_id", values) != -1;
	}

	// Constructors ---------------------------------
	public KeyValueStore(SettingsManager preferences, Context context) {
		this.preferences = preferences;
		this.context = context;

		dbHelper = new KeyValueDbHelper(this.preferences, this.context, "key_value");
		database = dbHelper.getWritableDatabase();
	}
}
