/*
 * In-game menu handler that dismisses the menu and starts AppsActivity with an explicit intent,
 * using the menu's game activity as the context.
 */
package com.evnovo.bridge;

import android.content.Intent;
import android.view.View;

import com.evnovo.apps.AppsActivity;

final class InGameMoreAppsListener implements View.OnClickListener {
	final InGameMenuDialog menu;

	InGameMoreAppsListener(InGameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		Intent intent = new Intent(this.menu.activity, AppsActivity.class);
		this.menu.activity.startActivity(intent);
	}
}
