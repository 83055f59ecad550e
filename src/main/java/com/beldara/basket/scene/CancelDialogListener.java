/*
 * Click handler for a dialog button that closes the dialog by cancelling it, whatever the button
 * index.
 */
package com.beldara.basket.scene;

import android.content.DialogInterface;

final class CancelDialogListener
implements android.content.DialogInterface.OnClickListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private ShowUsernameDialogRunnable owner;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	CancelDialogListener(ShowUsernameDialogRunnable owner)
	{
		this.owner = owner;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// cancel() rather than dismiss(), so any cancel listener set on the dialog also fires
		// before it closes.
		dialog.cancel();
	}
}
