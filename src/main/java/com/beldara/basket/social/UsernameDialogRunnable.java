/*
 * Shows a dialog that asks for a user name, built from a layout inflated on the label's activity.
 * The OK listener receives the same inflated view so it can read what was typed, and cancel goes
 * to a CancelClickListener.
 */
package com.beldara.basket.social;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.beldara.basket.R;

final class UsernameDialogRunnable implements Runnable {

	final LabelSprite label;

	UsernameDialogRunnable(LabelSprite label) {
		this.label = label;
	}

	public final void run() {
		View view = LayoutInflater.from(label.activity).inflate(R.layout.username_input_dialog, null);
		new AlertDialog.Builder(label.activity)
				.setIcon(R.drawable.icon36)
				.setTitle(R.string.alert_dialog_title)
				.setView(view)
				.setPositiveButton(R.string.alert_dialog_ok,
						new UsernameOkListener(this, view)).setNegativeButton(R.string.alert_dialog_cancel, 
								new CancelClickListener(this)).create().show();
	}
}
