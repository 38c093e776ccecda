/*
 * Main-room menu entry: the menu closes and the activity asks for confirmation; nothing leaves the
 * game directly from here.
 */
package com.evnovo.bridge;

import android.view.View;

final class MenuMainRoomClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	MenuMainRoomClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.confirmLeaveGame();
	}
}
