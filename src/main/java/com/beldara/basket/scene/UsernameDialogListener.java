/*
 * Click handler for the username dialog from ShowUsernameDialogRunnable. It reads the
 * username_edit field from the given view and hands non-empty text to the menu's game data.
 */
package com.beldara.basket.scene;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.beldara.basket.R;

/**
 * Saves the entered user name when it is not empty.
 */
final class UsernameDialogListener
implements android.content.DialogInterface.OnClickListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private ShowUsernameDialogRunnable owner;
	private final View view;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	UsernameDialogListener(ShowUsernameDialogRunnable owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The view must hold an EditText with id username_edit. Its text is read at click time,
		// not when the listener is made.
		String result = ((EditText) this.view.findViewById(
				R.id.username_edit)).getText().toString();
		
		// Empty input keeps the old name. Whitespace-only text such as two spaces isn't empty and
		// is saved as it is.
		if(!"".equals(result))
		{
			owner.menu.gameData.setUsername(result);
		}
	}
}
