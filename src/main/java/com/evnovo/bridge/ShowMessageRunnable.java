/*
 * Shows an OK-only alert titled Message over the GameEventHandler's activity, and can be posted to
 * the UI thread as a Runnable.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;

final class ShowMessageRunnable implements Runnable {
	final GameEventHandler owner;
	private final String message;

	ShowMessageRunnable(GameEventHandler owner,
			String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.owner.activity);
		// Title, message and button are set on the created dialog rather than the builder; the
		// neutral OK button uses DismissClickListener.
		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle("Message");
		alertDialog.setMessage(this.message);
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DismissClickListener(this));
		alertDialog.show();
	}
}
