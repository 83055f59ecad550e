package com.beldara.basket.scene;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.beldara.basket.R;

final class ShowLoginDialogRunnable implements Runnable {

	final ScoreScene scene;

	/**
	 * @param scene
	 */
	ShowLoginDialogRunnable(ScoreScene scene) {
		this.scene = scene;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		// The dialog is created before its buttons are wired, so their listeners can reach
		// scene.dialog.
		final View textEntryView = LayoutInflater.from(scene.activity).inflate(
				R.layout.login_dialog, null);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(scene.activity);
		dialogBuilder.setTitle(R.string.login_sns_title).setView(textEntryView);

		scene.dialog = dialogBuilder.create();

		// set listener to button
		// facebook
		ImageButton btn = (ImageButton) textEntryView
				.findViewById(R.id.facebook_btn);
		btn.setOnClickListener(new FacebookLoginClickListener(this));

		// renren
		btn = (ImageButton) textEntryView.findViewById(R.id.renren_btn);
		btn.setOnClickListener(new RenrenLoginClickListener(this));

		// Shows the dialog after both buttons have listeners, so no tap arrives before a listener
		// is set.
		scene.dialog.show();
	}
}
