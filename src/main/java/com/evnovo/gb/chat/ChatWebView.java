/*
 * WebView for the chat log that can be created from code or inflated from layout xml, as the chat
 * layout does, and that turns down key presses.
 */
package com.evnovo.gb.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

public class ChatWebView extends WebView
{
	public ChatWebView( Context context )
	{
		super( context );
	}
	
	public ChatWebView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public ChatWebView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	public ChatWebView( Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing )
	{
		super( context, attrs, defStyle, privateBrowsing );
	}

	public ChatWebView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes )
	{
		super( context, attrs, defStyleAttr, defStyleRes );
	}

	// key input is ignored by the chat view
	@Override public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Returning false without calling super skips WebView's own key handling, such as
		// arrow-key scrolling, and tells Android the event was not handled.
		return false;
	}

	@Override public boolean onKeyMultiple( int keyCode, int repeatCount, KeyEvent event )
	{
		// Repeated key events are turned down the same way.
		return false;
	}
	
	@Override public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		return false;
	}
}
