/*
 * Empty abstract base class; it declares no fields or methods of its own.
 */
package com.beldara.basket.data;

public abstract class BaseRecord {}
