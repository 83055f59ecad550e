/*
 * OK handler of the username dialog: reads the text field and, when it holds more than whitespace,
 * puts the trimmed text on the label and into the game config.
 */
package com.beldara.basket.social;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.beldara.basket.R;

/**
 * Username input dialog listener
 */
final class UsernameOkListener implements DialogInterface.OnClickListener {

	private UsernameDialogRunnable owner;
	private final View textEntryView;

	/**
	 * @param owner
	 * @param textEntryView
	 */
	UsernameOkListener(UsernameDialogRunnable owner, final View textEntryView) {
		this.owner = owner;
		this.textEntryView = textEntryView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		// Looks the field up in the inflated dialog view given at construction.
		EditText edit = (EditText) this.textEntryView
				.findViewById(R.id.username_edit);
		String text = edit.getText().toString();
		// Blank or whitespace-only input is ignored; "  abc  " is stored as "abc".
		if (text != null && !"".equals(text.trim())) {
			this.owner.label.label.setText(text.trim());
			this.owner.label.data.setUsername(text.trim());
		}
	}

}
