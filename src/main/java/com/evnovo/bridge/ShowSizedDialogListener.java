/*
 * Opens a new RegisterDialog at 90% of the screen and stores it on the activity, where
 * ApplyCredentialsRunnable later reads its fields.
 */
package com.evnovo.bridge;

import android.view.View;

final class ShowSizedDialogListener implements View.OnClickListener {
	final MainActivity activity;

	ShowSizedDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int width = this.activity.getResources().getDisplayMetrics().widthPixels;
		int height = this.activity.getResources().getDisplayMetrics().heightPixels;
		int dlgWidth = (int) (0.9F * width);
		int dlgHeight = (int) (0.9F * height);
		this.activity.registerDialog = new RegisterDialog(this.activity,
				dlgWidth, dlgHeight);
		this.activity.registerDialog.show();
		// The size is applied after show; for example, a 720x1280 screen gives a 648x1152 dialog,
		// the same size passed to the constructor.
		this.activity.registerDialog.getWindow().setLayout(dlgWidth, dlgHeight);
	}
}
