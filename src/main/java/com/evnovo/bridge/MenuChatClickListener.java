/*
 * Chat menu entry: it closes the menu first, then asks the game activity to open the chat dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class MenuChatClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	MenuChatClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showChatDialog();
	}
}
