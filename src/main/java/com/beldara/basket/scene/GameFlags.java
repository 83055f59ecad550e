package com.beldara.basket.scene;

/**
 * Per-ball flags kept as the body's user data and read by the contact rules.
 */
final class GameFlags
{
	/**
	 * Set once the ball touches the board or a basket, which halves its points.
	 */
	boolean isLoaded;
	/**
	 * Set when the ball passes the upper sensor.
	 */
	boolean hasSound;
	/**
	 * Set when the ball passes the lower sensor.
	 */
	boolean hasMusic;
	/**
	 * Ground bounces so far.
	 */
	int count;
}
