/*
 * Negative-button handler of the message prompt; an Android alert dialog dismisses itself after a
 * button press, so nothing more is needed.
 */
package com.evnovo.gb.chat;

import android.content.DialogInterface;

/**
 * Cancel button handler with no action; the chat is left unchanged.
 */
final class PanelCancelListener implements DialogInterface.OnClickListener {
	final ChatPanel owner;

	PanelCancelListener(ChatPanel chatPanel) {
		owner = chatPanel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
