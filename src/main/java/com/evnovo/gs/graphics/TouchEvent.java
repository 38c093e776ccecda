/*
 * Abstract touch event giving its position and an action code.
 */
package com.evnovo.gs.graphics;

public abstract class TouchEvent
{
	public abstract float getX();
	public abstract float getY();
	/**
	 * The action is an int, while x and y are floats.
	 */
	public abstract int getAction();
}
