/*
 * In-game menu handler that closes the menu before asking the game activity to confirm leaving the
 * game.
 */
package com.evnovo.bridge;

import android.view.View;

final class InGameMainRoomListener implements View.OnClickListener {
	final InGameMenuDialog menu;

	InGameMainRoomListener(InGameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.confirmLeaveGame();
	}
}
