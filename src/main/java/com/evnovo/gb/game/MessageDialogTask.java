package com.evnovo.gb.game;

import android.app.AlertDialog;

/**
 * Builds a cancelable alert with a Close button. showAlert posts it to the UI thread.
 */
final class MessageDialogTask implements Runnable {

	final GameActivity activity;
	private final String message;

	MessageDialogTask(GameActivity ga, String xmsg) {
		activity = ga;
		message = xmsg;
	}

	@Override
	public final void run() {
		GameActivity gameActivity = this.activity;
		AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setNegativeButton("Close", new MessageCloseListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
