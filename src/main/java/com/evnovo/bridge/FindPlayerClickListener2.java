package com.evnovo.bridge;

import android.view.View;

final class FindPlayerClickListener2 implements View.OnClickListener {
	final GameMenuDialog menu;

	FindPlayerClickListener2(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showFindPlayerDialog();
	}
}
