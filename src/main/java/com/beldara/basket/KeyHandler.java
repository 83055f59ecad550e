package com.beldara.basket;

import android.view.KeyEvent;

/**
 * Implemented by scenes that want key events from the activity; returning true consumes the key.
 */
public abstract interface KeyHandler {
	// Methods --------------------------------------

	public abstract boolean onKeyDown(int pKeyCode, KeyEvent pEvent);

	public abstract boolean onKeyUp(int pKeyCode);
}
