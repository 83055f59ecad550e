/*
 * Detaches the given layout from the activity's main layout; Android allows view changes only on
 * the UI thread, so this must run there.
 */
package com.beldara.basket.scene;

import android.widget.RelativeLayout;

import com.beldara.basket.R;

final class RemoveLayoutRunnable implements Runnable {

	private BasketScene scene;

	private final RelativeLayout layout;

	RemoveLayoutRunnable(BasketScene scene, RelativeLayout layout) {
		this.scene = scene;
		this.layout = layout;
	}

	@Override
	public final void run() {
		RelativeLayout mainLayout = (RelativeLayout) this.scene.activity
				.findViewById(R.id.main_layout);
		mainLayout.removeView(this.layout);
	}
}
