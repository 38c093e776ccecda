package com.evnovo.bridge;

import android.view.View;

final class ChatClickListener2 implements View.OnClickListener {
	final GameMenuDialog menu;

	ChatClickListener2(GameMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.dismiss();
		this.menu.activity.showChatDialog();
	}
}
