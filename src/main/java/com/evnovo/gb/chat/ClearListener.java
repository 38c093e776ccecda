/*
 * Clears the shared chat log and shows the emptied page in the dialog's web view.
 */
package com.evnovo.gb.chat;

import android.view.View;

final class ClearListener implements android.view.View.OnClickListener
{
	final ChatDialog dialog;

	ClearListener( final ChatDialog chatDialog )
	{
		this.dialog = chatDialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.chatHtml.clearBody();
		// The page is rebuilt from the empty body, so only head and style remain.
		dialog.webView.loadData( dialog.chatHtml.toHtml(), "text/html", "UTF-8" );
		dialog.webView.reload();
	}
}
