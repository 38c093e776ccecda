/*
 * Handles the No button of the leave-game confirmation by cancelling the dialog, so the player
 * stays seated.
 */
package com.evnovo.gb.game;

import android.content.DialogInterface;

final class LeaveCancelListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	LeaveCancelListener(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
