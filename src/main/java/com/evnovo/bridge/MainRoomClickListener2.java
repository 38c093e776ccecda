package com.evnovo.bridge;

import android.view.View;

final class MainRoomClickListener2 implements View.OnClickListener {
	final GameMenuDialog menu;

	MainRoomClickListener2(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.confirmLeaveGame();
	}
}
