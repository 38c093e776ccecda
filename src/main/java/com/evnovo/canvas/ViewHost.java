/*
 * Surface backed by a DrawingView; the constructor's argument must be an Android Context.
 */
package com.evnovo.canvas;

import android.content.Context;
import android.graphics.Matrix;

import com.evnovo.gs.graphics.Callback;
import com.evnovo.gs.graphics.Listener;
import com.evnovo.gs.graphics.Transform;
import com.evnovo.gs.graphics.Surface;

public final class ViewHost extends Surface
{
	public DrawingView view;
	
	public ViewHost( Object context )
	{
		view = new DrawingView( this, (Context) context );
	}
	
	@Override
	public final void redraw()
	{
		// postInvalidate may be called off the UI thread; the view then redraws there through
		// onDraw.
		view.postInvalidate();
	}
	
	@Override
	public final void setListener( Listener listener )
	{
		// The listener must be a TouchHandler, or this cast throws ClassCastException.
		view.setOnTouchListener( ((TouchHandler) listener).listener );
	}
	
	@Override
	public final void setCallback( Callback callback )
	{
		this.callback = callback;
	}

	@Override
	public final Transform getMatrix()
	{
		// Returns a fresh identity transform on every call.
		return new MatrixTransform( new Matrix() );
	}
}
