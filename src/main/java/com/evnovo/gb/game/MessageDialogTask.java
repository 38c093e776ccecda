/*
 * Builds and shows a cancelable alert that has a single Close button. GameActivity.showAlert posts
 * this task to the UI thread, so alerts can be requested from any thread.
 */
package com.evnovo.gb.game;

import android.app.AlertDialog;

final class MessageDialogTask implements Runnable {

	final GameActivity activity;
	private final String message;

	MessageDialogTask(GameActivity gameActivity, String message) {
		activity = gameActivity;
		this.message = message;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setNegativeButton("Close", new MessageCloseListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
