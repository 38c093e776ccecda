/*
 * Base touch listener that owns an Android adapter forwarding events to handleTouch; this default
 * returns false, so touches are not consumed unless a subclass overrides it.
 */
package com.evnovo.canvas;

import com.evnovo.gs.graphics.Listener;
import com.evnovo.gs.graphics.TouchEvent;

public class TouchHandler implements Listener
{
	public TouchListenerAdapter listener;
	
	public TouchHandler()
	{
		listener = new TouchListenerAdapter( this );
	}
	
	public boolean handleTouch ( TouchEvent touch )
	{
		return false;
	};
}
