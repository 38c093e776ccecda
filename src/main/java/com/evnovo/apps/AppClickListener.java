/*
 * Opens one catalog entry when its tile is tapped: either a VIEW intent straight to the entry's
 * store or web address, or DetailsActivity with every field copied into string extras. It reads
 * the shared list and the mode flag from AppsActivity at click time, so the list must already be
 * loaded.
 */
package com.evnovo.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppClickListener implements View.OnClickListener {

	final AppsActivity activity;
	/**
	 * Position in activity.apps, computed by LoadAppsTask as row times columns plus column.
	 */
	int appIndex;

	public AppClickListener(AppsActivity activity, int appIndex) {
		this.activity = activity;
		this.appIndex = appIndex;
	}

	public final void onClick(View v) {

		if (activity.apps == null)
			return;
		AppInfo app = (AppInfo) activity.apps.get(this.appIndex);

		if (activity.openInMarket) {
			try {
				// The market address is preferred; when it is null, or no installed activity can
				// handle it, the plain URL is opened instead.
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(app.marketUrl != null ? app.marketUrl : app.url)));
			} catch (ActivityNotFoundException e) {
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(app.url)));
			}
		} else {
			Intent intent = new Intent(activity, DetailsActivity.class);
			intent.putExtra("NAME", app.name);
			intent.putExtra("VERSION", app.version);
			intent.putExtra("REQUIRED_OS", app.requiredOs);
			intent.putExtra("SIZE", app.size);
			intent.putExtra("URL", app.url);
			intent.putExtra("URL_MARKET", app.marketUrl);
			intent.putExtra("LOGO", app.logo);
			intent.putExtra("DESCRIPTION", app.description);
			if (app.apk != null)
				intent.putExtra("APK", app.apk);
			activity.startActivity(intent);
		}
	}
}
