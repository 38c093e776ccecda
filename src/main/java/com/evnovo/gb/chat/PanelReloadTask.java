/*
 * Runs on the UI thread to re-render the panel's web view from the current chat log and scroll to
 * its end.
 */
package com.evnovo.gb.chat;

final class PanelReloadTask implements Runnable
{
	final ChatPanel panel;

	PanelReloadTask( ChatPanel panel )
	{
		this.panel = panel;
	}
	
	public final void run()
	{
		// TransformerFactory, used by toHtml, looks up its implementation through the context
		// class loader, so this points it at the app's loader.
		Thread.currentThread().setContextClassLoader( getClass().getClassLoader() );
		panel.webView.loadDataWithBaseURL( "file:///android_asset/", panel.chatHtml.toHtml(), "text/html", "UTF-8", null );
		panel.webView.pageDown( true );
	}

}
