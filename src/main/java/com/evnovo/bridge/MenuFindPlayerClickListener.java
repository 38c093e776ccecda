/*
 * Find-player menu entry: it closes the menu, then asks the game activity to open the find-player
 * dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class MenuFindPlayerClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	MenuFindPlayerClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showFindPlayerDialog();
	}
}
