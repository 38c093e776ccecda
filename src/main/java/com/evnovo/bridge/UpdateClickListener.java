/*
 * Builds a view intent from the package name and tries the store app's scheme first. It falls back
 * to the store's web page only when no activity can handle the first intent.
 */
package com.evnovo.bridge;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update" in the new-version alert: opens the app's store page, on the web if no store app is
 * installed.
 */
final class UpdateClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	UpdateClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The package name serves as the store id, so both links point at this app's own listing.
		String id = this.activity.getPackageName();
		try {
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
