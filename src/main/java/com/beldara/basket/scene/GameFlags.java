package com.beldara.basket.scene;

/**
 * Per-ball flags kept as the body's user data and read by the contact rules.
 */
final class GameFlags
{
	/**
	 * Set once the ball touches the board or a basket, which halves its points.
	 */
	boolean hitBoardOrBasket;
	/**
	 * Set when the ball passes the upper sensor.
	 */
	boolean passedSensorOne;
	/**
	 * Set when the ball passes the lower sensor.
	 */
	boolean passedSensorTwo;
	/**
	 * Ground bounces so far.
	 */
	int groundBounces;
}
