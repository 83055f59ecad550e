/*
 * Timer callback for the splash: when the time passes, it builds a MenuScene from the splash's
 * activity and model and makes it the engine's scene. The menu's constructor loads its own
 * textures, so the menu can be set as soon as it is built.
 */
package com.beldara.basket.scene;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * Hands over from the splash to the menu when the splash timer fires.
 */
final class SceneSwitchCallback
implements ITimerCallback
{
	//-------------------------------------------------------------------------
	// Data members
	//-------------------------------------------------------------------------
	private SplashScene splash;
	
	//-------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------
	SceneSwitchCallback(SplashScene splash)
	{
		// Kept only to reach the splash's activity and model when the timer fires.
		this.splash = splash;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------------------
	@Override
	public final void onTimePassed(final TimerHandler handler)
	{
		// A new menu is built on each call, sharing the splash's activity and config.
		MenuScene menuScene = new MenuScene(splash.activity, splash.model);
		splash.activity.getEngine().setScene(menuScene);
	}
}
