/*
 * Handles the Close button of the alert that MessageDialogTask builds; cancelling the dialog
 * dismisses it and does nothing else.
 */
package com.evnovo.gb.game;

import android.content.DialogInterface;

final class MessageCloseListener implements DialogInterface.OnClickListener {

	final MessageDialogTask parent;

	MessageCloseListener(MessageDialogTask task) {
		parent = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
