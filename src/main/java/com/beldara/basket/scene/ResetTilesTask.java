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
		
		owner.scene.localTab.setCurrentTileIndex(owner.scene.localTab.inactiveTile);
		owner.scene.friendTab.setCurrentTileIndex(owner.scene.friendTab.inactiveTile);
		// The global tab shows its active frame while the other two show their inactive one, marking
		// it as the selected one.
		owner.scene.globalTab.setCurrentTileIndex(owner.scene.globalTab.activeTile);
	}
}
