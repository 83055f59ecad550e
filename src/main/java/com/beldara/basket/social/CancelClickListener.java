package com.beldara.basket.social;

import android.content.DialogInterface;

/**
 * Cancel username dialog listener
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	private UsernameDialogRunnable owner;

	/**
	 * @param owner
	 */
	CancelClickListener(UsernameDialogRunnable owner) {
		// The owner is kept but unused. Cancel leaves the stored username unchanged.
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
	}

}
