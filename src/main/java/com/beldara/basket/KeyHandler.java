/*
 * Receives key events forwarded by GoBasketActivity; returning true consumes the key.
 */
package com.beldara.basket;

import android.view.KeyEvent;

public interface KeyHandler {
	// Methods --------------------------------------

	boolean onKeyDown(int pKeyCode, KeyEvent pEvent);

	boolean onKeyUp(int pKeyCode);
}
