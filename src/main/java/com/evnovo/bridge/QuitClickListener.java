/*
 * Main menu quit handler that closes the menu, then lets the game activity confirm quitting.
 */
package com.evnovo.bridge;

import android.view.View;

final class QuitClickListener implements View.OnClickListener {
	final GameMenuDialog menu;

	QuitClickListener(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.confirmQuit();
	}
}
