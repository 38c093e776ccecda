/*
 * Main menu more-apps handler that dismisses the menu, then starts AppsActivity through an
 * explicit intent with the menu's game activity as the context.
 */
package com.evnovo.bridge;

import android.content.Intent;
import android.view.View;

import com.evnovo.apps.AppsActivity;

final class MoreAppsClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	MoreAppsClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		Intent intent = new Intent(this.menu.activity, AppsActivity.class);
		this.menu.activity.startActivity(intent);
	}
}
