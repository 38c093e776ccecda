/*
 * Players menu entry: it dismisses the menu, then switches the game activity to its room view.
 */
package com.evnovo.bridge;

import android.view.View;

final class MenuPlayersClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	MenuPlayersClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showRoomView();
	}
}
