/*
 * Login button handler that closes the scene's open dialog and then starts the Facebook login. The
 * FacebookDialogListener it passes keeps this object, so it can reach the same scene once login
 * completes.
 */
package com.beldara.basket.scene;

import android.view.View;

import com.beldara.basket.social.FacebookSprite;

final class FacebookLoginClickListener
implements View.OnClickListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	final ShowLoginDialogRunnable owner;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	FacebookLoginClickListener(ShowLoginDialogRunnable owner)
	{
		this.owner = owner;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void onClick(View view)
	{
		// The dialog must be non-null here. It is nulled afterwards so that other code sees no
		// dialog open.
		this.owner.scene.dialog.dismiss();
		this.owner.scene.dialog = null;
		
		FacebookSprite.login(this.owner.scene.activity, new FacebookDialogListener(this));
	}
}
