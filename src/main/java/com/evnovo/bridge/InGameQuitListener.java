/*
 * In-game menu quit handler that dismisses the menu, then leaves the quit confirmation to the game
 * activity.
 */
package com.evnovo.bridge;

import android.view.View;

final class InGameQuitListener implements View.OnClickListener {
	final InGameMenuDialog menu;

	InGameQuitListener(InGameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.confirmQuit();
	}
}
