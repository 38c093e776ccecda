/*
 * Negative-button handler for alerts built by ShowAlertRunnable; pressing Close cancels the alert
 * dialog it belongs to.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
	final ShowAlertRunnable alertRunnable;

	CloseDialogListener(ShowAlertRunnable alertRunnable) {
		this.alertRunnable = alertRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
