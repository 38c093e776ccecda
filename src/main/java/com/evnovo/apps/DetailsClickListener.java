/*
 * Opens the entry shown by DetailsActivity in an external viewer when its store button is tapped.
 */
package com.evnovo.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DetailsClickListener implements View.OnClickListener {

	final DetailsActivity activity;

	DetailsClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			// Prefers the market address; when it is null or no activity handles it, the plain URL
			// is opened.
			this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri
					.parse(this.activity.app.marketUrl != null ? this.activity.app.marketUrl : this.activity.app.url)));
		} catch (ActivityNotFoundException e) {
			this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri
					.parse(this.activity.app.url)));
		}
	}
}
