/*
 * Welcome scene layout holding only the background image spec.
 */
package com.beldara.basket.data;

public final class WelcomeLayout extends BaseRecord {
	// Fields ---------------------------------------

	public ImageSpec background;
}
