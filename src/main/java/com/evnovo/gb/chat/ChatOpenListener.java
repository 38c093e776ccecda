/*
 * Opens a prompt titled with the receiver selected in the dialog's spinner and holding one text
 * field; Ok goes to SendMessageListener with that field and Cancel to CancelListener.
 */
package com.evnovo.gb.chat;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class ChatOpenListener implements android.view.View.OnClickListener
{
	final ChatDialog dialog;

	ChatOpenListener( ChatDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( dialog.activity );
		// Read here only for the title; SendMessageListener reads the spinner again when Ok is
		// pressed.
		String receiver = (String) dialog.receiverSpinner.getSelectedItem();
		builder.setTitle( "Send message to " + receiver );
		final EditText input = new EditText( dialog.activity );
		builder.setView( input );
		builder.setPositiveButton( "Ok", new SendMessageListener( dialog, input ) );
		builder.setNegativeButton("Cancel", new CancelListener( dialog ) );
		builder.show();
	}
}
