// Stand-in for the Renren Connect SDK's AsyncRenren: logout ends the local session on its own
// thread, then completes.
package com.renren.api.connect.android;

import android.content.Context;

public class AsyncRenren {
	private final Renren mRenren;

	public AsyncRenren(final Renren renren) {
		this.mRenren = renren;
	}

	public void logout(final Context context, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				AsyncRenren.this.mRenren.logout(context);
				listener.onComplete("{\"result\":1}");
			}
		}.start();
	}
}
