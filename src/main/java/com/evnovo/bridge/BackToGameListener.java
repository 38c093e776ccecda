/*
 * Click handler for the in-game menu's back-to-game button that closes the menu, then has its
 * activity show the game table.
 */
package com.evnovo.bridge;

import android.view.View;

final class BackToGameListener implements View.OnClickListener {
	final InGameMenuDialog menu;

	BackToGameListener(InGameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showGameTable();
	}
}
