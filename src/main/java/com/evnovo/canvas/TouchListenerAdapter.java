package com.evnovo.canvas;

import android.view.MotionEvent;
import android.view.View;

import com.evnovo.gs.graphics.TouchEvent;

/**
 * Wraps each MotionEvent for the TouchHandler. The handler's return value decides whether the view
 * consumes the event.
 */
final class TouchListenerAdapter implements View.OnTouchListener
{
	final TouchHandler handler;

	TouchListenerAdapter(TouchHandler touchHandler)
	{
		this.handler = touchHandler;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		TouchEvent touch = new TouchEventWrapper( event );
		boolean result = handler.handleTouch( touch );
		return result;
	}
}
