package com.evnovo.canvas;

import android.view.MotionEvent;

import com.evnovo.gs.graphics.TextMetrics;

/**
 * getLineHeight returns the event action, getAscent returns x and getDescent returns y.
 */
public final class TouchEventWrapper extends TextMetrics
{
	MotionEvent event;
	
	public TouchEventWrapper( MotionEvent event )
	{
		this.event = event;
	}
	
	@Override public final int getLineHeight()
	{
		return event.getAction();
	}
	
	@Override public final float getAscent()
	{
		return event.getX();
	}
	
	@Override public final float getDescent()
	{
		return event.getY();
	}
}
