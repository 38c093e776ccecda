/*
 * Negative-button handler for the send prompt: it does nothing, so pressing Cancel only closes the
 * prompt as AlertDialog buttons do.
 */
package com.evnovo.gb.chat;

import android.content.DialogInterface;

final class CancelListener implements android.content.DialogInterface.OnClickListener
{
	final ChatDialog dialog;

	CancelListener( ChatDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick( DialogInterface dialogInterface, int which )
	{
	}
}
