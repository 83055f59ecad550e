/*
 * Ad banner view that tells an optional AdTouchListener about every touch event it receives,
 * including each down, move and up, before AdView's own handling decides the return value.
 */
package com.beldara.basket.data;

import android.content.Context;
import android.view.MotionEvent;

import net.youmi.android.AdView;

public final class AdBannerView extends AdView {
	private AdTouchListener listener;

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (listener != null) {
			listener.onAdTouched();
		}
		return super.onTouchEvent(event);
	}

	public AdBannerView(Context context, int backgroundColor, int textColor, int alpha, AdTouchListener listener) {
		super(context, backgroundColor, textColor, alpha);
		this.listener = listener;
	}
}
