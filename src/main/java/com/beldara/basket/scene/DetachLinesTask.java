/*
 * Removes a batch of lines from an entity when run, working from a snapshot taken at construction.
 * Later changes to the caller's list don't change which lines go.
 */
package com.beldara.basket.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;

/**
 * Detaches a copy of the given lines from an entity; meant to run on the
 * update thread.
 */
public final class DetachLinesTask
implements Runnable
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private List<Line> lines;
	private IEntity entity;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	public DetachLinesTask(IEntity entity, List list)
	{
		this.entity = entity;
		
		// The list is copied now because the caller may clear or refill its own list before this
		// task runs.
		this.lines = new ArrayList<Line>();
		this.lines.addAll(list);
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void run()
	{
		for(Line line : this.lines)
		{
			entity.detachChild(line);
		}
		// Clearing and nulling the copy makes the task one-shot: a second run() throws a
		// NullPointerException at the loop, so run it once only.
		this.lines.clear();
		this.lines = null;
	}
}
