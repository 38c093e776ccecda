/*
 * Nothing is copied: each getter reads the wrapped MotionEvent at the moment it is called.
 */
package com.evnovo.canvas;

import android.view.MotionEvent;

import com.evnovo.gs.graphics.TouchEvent;

/**
 * Passes on the MotionEvent's action, x and y.
 */
public final class TouchEventWrapper extends TouchEvent
{
	MotionEvent event;
	
	public TouchEventWrapper( MotionEvent event )
	{
		this.event = event;
	}
	
	@Override public final int getAction()
	{
		// For multi-touch actions the raw value also carries pointer index bits.
		return event.getAction();
	}
	
	@Override public final float getX()
	{
		return event.getX();
	}
	
	@Override public final float getY()
	{
		return event.getY();
	}
}
