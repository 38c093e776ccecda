/*
 * Builds and shows a cancelable alert with the given message and a single Close button handled by
 * CloseDialogListener. As a Runnable it can be posted to the UI thread.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;

final class ShowAlertRunnable implements Runnable {
	private final String message;
	final MainActivity activity;

	ShowAlertRunnable(MainActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		AlertDialog.Builder alert = new AlertDialog.Builder(
				this.activity);
		alert.setMessage(this.message);
		alert.setCancelable(true);
		alert.setNegativeButton("Close", new CloseDialogListener(this));
		alert.create().show();
	}
}
