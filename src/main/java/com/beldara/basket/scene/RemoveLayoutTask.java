/*
 * Runnable that removes a given RelativeLayout from the activity's main_layout view. As an Android
 * view change, it must run on the UI thread.
 */
package com.beldara.basket.scene;

import android.widget.RelativeLayout;

import com.beldara.basket.R;

final class RemoveLayoutTask
implements Runnable
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private ScoreScene owner;
	private final RelativeLayout layout;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	RemoveLayoutTask(ScoreScene owner, RelativeLayout layout)
	{
		this.owner = owner;
		this.layout = layout;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void run()
	{
		// The parent is looked up by id each time rather than stored. If the id isn't found,
		// parent is null and removeView throws.
		RelativeLayout parent = (RelativeLayout) owner.activity.findViewById(
				R.id.main_layout);
		
		parent.removeView(layout);
	}
}
