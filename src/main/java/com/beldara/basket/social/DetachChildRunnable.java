/*
 * Detaches one entity from its parent when run; ScoreListShape posts it to the update thread.
 */
package com.beldara.basket.social;

import org.anddev.andengine.entity.IEntity;

public final class DetachChildRunnable implements Runnable {
	private IEntity parent;
	private IEntity child;

	public DetachChildRunnable(IEntity parent, IEntity child) {
		this.parent = parent;
		this.child = child;
	}

	public final void run() {
		// A null parent or child turns run into a no-op.
		if ((this.parent == null) || (this.child == null))
			return;
		this.parent.detachChild(this.child);
	}
}
