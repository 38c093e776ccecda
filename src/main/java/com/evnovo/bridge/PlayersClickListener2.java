package com.evnovo.bridge;

import android.view.View;

final class PlayersClickListener2 implements View.OnClickListener {
	final GameMenuDialog menu;

	PlayersClickListener2(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showRoomView();
	}
}
