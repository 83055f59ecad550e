package com.beldara.basket.scene;

/**
 * Closes any open dialog and sets the toggle tiles after friends are fetched.
 */
final class ResetTilesTask
implements Runnable
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	// Owning thread, used to reach its scene.
	private FetchFriendsThread owner;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	ResetTilesTask(FetchFriendsThread owner)
	{
		this.owner = owner;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void run()
	{
		// The dialog may already have been dismissed and nulled by a login click.
		if(owner.scene.dialog != null)
		{
			owner.scene.dialog.dismiss();
			owner.scene.dialog = null;
		}
		
		owner.scene.firstToggle.setCurrentTileIndex(owner.scene.firstToggle.tileOffset);
		owner.scene.secondToggle.setCurrentTileIndex(owner.scene.secondToggle.tileOffset);
		// The third toggle shows its tileIndex frame while the other two show tileOffset, marking
		// it as the selected one.
		owner.scene.thirdToggle.setCurrentTileIndex(owner.scene.thirdToggle.tileIndex);
	}
}
