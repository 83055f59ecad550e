/*
 * Callback for the Renren authorization started by RenrenLoginClickListener. Only onComplete acts:
 * if RenrenSprite then reports a login, loading starts on the scene reached through the click
 * listener's owner. Both cancel callbacks and the auth error are empty, so an abandoned or failed
 * login leaves the scene unchanged.
 */
package com.beldara.basket.scene;

import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenAuthError;
import com.renren.api.connect.android.view.RenrenAuthListener;
import com.beldara.basket.social.RenrenSprite;

/**
 * Starts loading once the Renren login completes.
 */
final class RenrenLoginListener
implements RenrenAuthListener
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private RenrenLoginClickListener owner;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	RenrenLoginListener(RenrenLoginClickListener owner)
	{
		this.owner = owner;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void onCancelAuth(Bundle bundle)
	{
	}
	
	@Override
	public final void onCancelLogin()
	{
	}
	
	@Override
	public final void onComplete(Bundle bundle)
	{
		// The login state is checked again rather than trusting completion, and the bundle is not
		// read.
		if(RenrenSprite.isLoggedIn())
		{
			// Two hops: this listener's owner is the click listener, and its owner holds the
			// scene.
			owner.owner.scene.startLoading();
		}
	}
	
	@Override
	public final void onRenrenAuthError(RenrenAuthError error)
	{
	}
}
