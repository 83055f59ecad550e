/*
 * Builds and shows the username dialog from the username_input_dialog layout, with OK wired to
 * UsernameDialogListener and Cancel to CancelDialogListener.
 */
package com.beldara.basket.scene;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.beldara.basket.R;

final class ShowUsernameDialogRunnable implements Runnable {

	final MenuScene menu;

	ShowUsernameDialogRunnable(MenuScene menu) {
		this.menu = menu;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		LayoutInflater factory = LayoutInflater.from(this.menu.activity);

		// Inflated without a parent; this same view is handed to the OK listener.
		final View textEntryView = factory.inflate(
				R.layout.username_input_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.menu.activity);

		// Not cancelable, so the back key or a tap outside cannot close it; only the two buttons
		// do.
		builder.setCancelable(false)
				.setIcon(R.drawable.icon36)
				.setTitle(R.string.alert_dialog_title).setView(textEntryView)
				.setPositiveButton(R.string.alert_dialog_ok,
						new UsernameDialogListener(this, textEntryView))
				.setNegativeButton(R.string.alert_dialog_cancel,
						new CancelDialogListener(this)).create()
				.show();
	}
}
