/*
 * Bridges View.OnTouchListener to a TouchHandler by wrapping each MotionEvent in a new
 * TouchEventWrapper; the handler's result tells Android whether the touch was consumed.
 */
package com.evnovo.canvas;

import android.view.MotionEvent;
import android.view.View;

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
		return handler.handleTouch( new TouchEventWrapper( event ) );
	}
}
