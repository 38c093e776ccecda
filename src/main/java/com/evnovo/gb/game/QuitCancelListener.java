/*
 * Handles the No button of the quit confirmation: it cancels the dialog and leaves the activity
 * running.
 */
package com.evnovo.gb.game;

import android.content.DialogInterface;

final class QuitCancelListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	QuitCancelListener(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
