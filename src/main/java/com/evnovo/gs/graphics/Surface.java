/*
 * Abstract drawing target that can be asked to redraw, takes a Callback and Listener, and exposes
 * its Transform.
 */
package com.evnovo.gs.graphics;

public abstract class Surface
{
	public abstract void redraw();
	public abstract void setCallback(Callback cb);
	public abstract void setListener(Listener listener);
	public abstract Transform getMatrix();

	public Callback callback;
}
