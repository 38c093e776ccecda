package com.evnovo.gb.chat;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evnovo.game.AdminCommands;

/**
 * Handles the send prompt's Ok button: trims the text, then sends it to the room or to the
 * receiver picked in the spinner.
 */
final class PanelSendListener implements DialogInterface.OnClickListener {
	final ChatPanel owner;
	private final EditText input;

	PanelSendListener(ChatPanel chatPanel, EditText editText) {
		owner = chatPanel;
		input = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String text = input.getText().toString();
		// Without the HTML_MESSAGE permission text is cut to 256 characters; the 2000-character
		// cap below applies in every case.
		if (!AdminCommands.isCommandAllowed("HTML_MESSAGE")
				&& text.length() > 256)
			text = text.substring(0, 256);
		if (text.length() > 2000)
			text = text.substring(0, 2000);

		String receiver = (String) owner.receiverSpinner.getSelectedItem();
		// A room message gets a "name: " prefix. A private one is added to the local chat first
		// and then sent unprefixed.
		if ("room".equals(receiver)) {
			text = owner.session.gameClient.getPlayerId() + ": " + text;
			owner.session.sendChatMessage(text);
		} else {
			String sender = owner.session.gameClient.getPlayerId();
			owner.chatHtml.addPrivateMessage(sender, text);
			owner.reloadChat();
			owner.session.sendDirectMessage(receiver, text);
		}
	}
}
