/*
 * Callback fired by AdBannerView for each touch event on the banner.
 */
package com.beldara.basket.data;

public interface AdTouchListener {
	public void onAdTouched();
}
