/*
 * Runs on the UI thread to re-render the dialog's web view from the current chat log and scroll to
 * its end.
 */
package com.evnovo.gb.chat;

final class ReloadTask implements Runnable
{
	final ChatDialog dialog;

	ReloadTask( ChatDialog chatDialog )
	{
		dialog = chatDialog;
	}
	
	public final void run()
	{
		// TransformerFactory, used by toHtml, looks up its implementation through the context
		// class loader, so this points it at the app's loader.
		Thread.currentThread().setContextClassLoader( getClass().getClassLoader() );
		dialog.webView.loadDataWithBaseURL( "file:///android_asset/", dialog.chatHtml.toHtml(), "text/html", "UTF-8", null );
		dialog.webView.pageDown( true );
	}

}
