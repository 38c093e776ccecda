/*
 * Handles the Yes button of the quit confirmation by calling finishGame, which runs the default
 * back action instead of GameActivity's own onBackPressed.
 */
package com.evnovo.gb.game;

import android.content.DialogInterface;

final class QuitConfirmListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	QuitConfirmListener(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		activity.finishGame();
	}
}
