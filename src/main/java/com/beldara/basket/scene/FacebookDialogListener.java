/*
 * Callback for the Facebook login dialog opened by FacebookLoginClickListener. Only a completed
 * dialog does anything: if FacebookSprite then reports a logged-in session, loading starts on the
 * scene held by the click listener's owner. Cancel and both error callbacks are empty, so a failed
 * or dropped login leaves the scene as it was.
 */
package com.beldara.basket.scene;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.beldara.basket.social.FacebookSprite;

/**
 * Dialog listener.
 */
final class FacebookDialogListener
implements Facebook.DialogListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private FacebookLoginClickListener owner;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	FacebookDialogListener(FacebookLoginClickListener owner)
	{
		this.owner = owner;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void onCancel()
	{
	}
	
	@Override
	public final void onComplete(final Bundle values)
	{
		// Completion alone isn't enough, because the login state is checked again. The returned
		// values bundle is never read.
		if(FacebookSprite.isLoggedIn())
		{
			// Two hops: this listener's owner is the click listener, and its owner holds the
			// scene.
			owner.owner.scene.startLoading();
		}
	}
	
	@Override
	public final void onError(DialogError e)
	{
	}
	
	@Override
	public final void onFacebookError(FacebookError e)
	{
	}
}
