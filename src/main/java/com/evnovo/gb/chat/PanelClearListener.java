/*
 * Clears the shared chat log and shows the emptied page in the panel's web view.
 */
package com.evnovo.gb.chat;

import android.view.View;

final class PanelClearListener implements android.view.View.OnClickListener
{
	final ChatPanel panel;

	PanelClearListener( final ChatPanel panel )
	{
		this.panel = panel;
	}

	@Override
	public final void onClick( View v )
	{
		panel.chatHtml.clearBody();
		// The page is rebuilt from the empty body, so only head and style remain.
		panel.webView.loadData( panel.chatHtml.toHtml(), "text/html", "UTF-8" );
		panel.webView.reload();
	}
}
