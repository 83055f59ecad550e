package com.beldara.basket.data;

import android.view.MotionEvent;

import net.youmi.android.AdView;

/**
 * Ad banner that tells a listener whenever it is touched, before normal handling.
 */
public final class AdBannerView extends AdView {
	private AdTouchListener listener;

	@Override
	public final boolean onTouchEvent(MotionEvent arg0) {
		// The listener field is never assigned here, so it stays null.
		if (listener != null) {
			listener.onAdTouched();
		}
		return super.onTouchEvent(arg0);
	}

	protected AdBannerView() {
		super(null);
	}
}
