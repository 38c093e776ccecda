/*
 * Main menu tables handler that dismisses the menu, then switches the game activity to the rooms
 * screen.
 */
package com.evnovo.bridge;

import android.view.View;

final class TablesClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	TablesClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showRoomsScreen();
	}
}
