package com.beldara.basket.scene;

/**
 * Closes any open dialog and sets the toggle tiles after the ranking is fetched.
 */
final class DismissDialogTask
implements Runnable
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	// Owning thread, used to reach its scene.
	private FetchRankingThread owner;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	DismissDialogTask(FetchRankingThread owner)
	{
		this.owner = owner;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void run()
	{
		if(owner.scene.dialog != null)
		{
			owner.scene.dialog.dismiss();
			owner.scene.dialog = null;
		}
		
		owner.scene.localTab.setCurrentTileIndex(owner.scene.localTab.inactiveTile);
		// Here the friends' tab shows its active frame, marking it as the selected one.
		owner.scene.friendTab.setCurrentTileIndex(owner.scene.friendTab.activeTile);
		owner.scene.globalTab.setCurrentTileIndex(owner.scene.globalTab.inactiveTile);
	}
}
