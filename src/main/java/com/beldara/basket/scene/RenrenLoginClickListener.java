/*
 * Login button handler that closes the scene's open dialog and then starts the Renren login. The
 * RenrenLoginListener it passes keeps this object so it can reach the same scene later.
 */
package com.beldara.basket.scene;

import android.view.View;

import com.beldara.basket.social.RenrenSprite;

final class RenrenLoginClickListener
implements View.OnClickListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	final ShowLoginDialogRunnable owner;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	RenrenLoginClickListener(ShowLoginDialogRunnable owner)
	{
		this.owner = owner;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void onClick(View view)
	{
		// The dialog must be non-null here. It is nulled so that other code sees no dialog open.
		this.owner.scene.dialog.dismiss();
		this.owner.scene.dialog = null;
		
		RenrenSprite.login(this.owner.scene.activity, new RenrenLoginListener(this));
	}
}
