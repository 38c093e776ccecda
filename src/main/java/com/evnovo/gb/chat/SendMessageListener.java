/*
 * Sends the text typed in the prompt: a room message goes out prefixed with the player id, while a
 * private one is added to the local log, re-rendered and then sent to the selected receiver.
 */
package com.evnovo.gb.chat;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evnovo.game.AdminCommands;

final class SendMessageListener implements android.content.DialogInterface.OnClickListener
{
	private final EditText input;
	final ChatDialog dialog;

	SendMessageListener( ChatDialog dialog, EditText input )
	{
		this.dialog = dialog;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		String msg = input.getText().toString();
		// Limits are 256 chars unless HTML_MESSAGE is allowed and 2000 in any case, e.g. a
		// 300-char text is cut to 256 without that right and kept whole with it.
		if( !AdminCommands.isCommandAllowed( "HTML_MESSAGE" ) )
		{
			if( msg.length() > 256 )
				msg = msg.substring( 0, 256 );
		}
		if( msg.length() > 2000 )
			msg = msg.substring( 0, 2000 );
		
		String selectedReceiver = (String) dialog.receiverSpinner.getSelectedItem();
		// A room message is not added to the local log by this method.
		if( "room".equals( selectedReceiver ) )
		{
			String userName = dialog.session.gameClient.getPlayerId();
			msg = userName + ": " + msg;
			dialog.session.sendChatMessage( msg );
		}
		else
		{
			// Logged under the sender's own id, not the receiver's, so the local view shows who
			// wrote it.
			dialog.chatHtml.addPrivateMessage( dialog.session.gameClient.getPlayerId(), msg );
			dialog.reloadChat();
			dialog.session.sendDirectMessage( selectedReceiver, msg );
		}
		System.out.println("s message: " + msg );
	}
}
