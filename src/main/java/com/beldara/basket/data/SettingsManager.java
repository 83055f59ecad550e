/*
 * Static facade over one shared KeyValueStore, which the first constructor call creates; getValue
 * and putValue throw NullPointerException until an instance has been constructed.
 */
package com.beldara.basket.data;

import android.content.Context;

public final class SettingsManager {

	private static KeyValueStore store;
	public static final String[] columns = { "key_id", "key_column", "value_column" };

	public SettingsManager(Context context) {
		if (store == null) {
			store = new KeyValueStore(this, context);
		}
	}

	public static String getValue(String key) {
		return store.getValue(key);
	}
	
	public static boolean putValue(String key, String value) {
		return store.putValue(key, value);
	}
}
