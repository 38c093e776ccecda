/*
 * Profile menu entry: it dismisses the menu, then calls the game activity's editProfile.
 */
package com.evnovo.bridge;

import android.view.View;

final class MenuProfileClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	MenuProfileClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.editProfile();
	}
}
