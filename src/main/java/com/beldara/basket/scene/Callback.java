/*
 * No-argument hook; CallbackRunnable invokes it once, then drops its reference.
 */
package com.beldara.basket.scene;

public interface Callback {
	void invoke();
}
