/*
 * Single-method hook that is handed a Graphics object to paint with.
 */
package com.evnovo.gs.graphics;

public interface Callback
{
	void onDraw(Graphics g);
}
