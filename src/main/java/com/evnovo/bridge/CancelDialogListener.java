/*
 * Dialog button handler that cancels the dialog it is attached to; VersionCheckTask uses it for
 * the update prompt's Cancel choice.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CancelDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}
}
