/*
 * A View that, on every draw, wraps the canvas in a new CanvasGraphics for the host's callback,
 * which ViewHost.setCallback must set before the first draw.
 */
package com.evnovo.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class DrawingView extends View
{
	final ViewHost host;
	
	public DrawingView( ViewHost host, Context context )
	{
		super( context );
		this.host = host;
	}

	@Override
	protected final void onDraw( Canvas canvas )
	{
		host.callback.onDraw( new CanvasGraphics( canvas ) );
	}
	
	@Override
	protected final void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		super.onSizeChanged( w, h, oldw, oldh );
	}
}
