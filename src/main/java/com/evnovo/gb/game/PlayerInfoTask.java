/*
 * Logs the received PlayerInfo and, when it is not null, shows the edit-profile dialog on the UI
 * thread. The size is set after show() so the window exists: 90% of the display, for example
 * 1728x972 on a 1920x1080 screen. A null info only logs.
 */
package com.evnovo.gb.game;

import com.evnovo.g.common.PlayerInfo;
import com.evnovo.bridge.EditProfileDialog;

final class PlayerInfoTask implements Runnable {

	private final PlayerInfo info;
	final PlayerInfoListener parent;

	PlayerInfoTask(PlayerInfoListener parent, PlayerInfo info) {
		this.parent = parent;
		this.info = info;
	}

	@Override
	public final void run() {
		System.out.println("player_info: " + info);
		if (info != null) {
			EditProfileDialog dialog = new EditProfileDialog(parent.activity, info);
			dialog.show();

			int width = parent.activity.getResources().getDisplayMetrics().widthPixels;
			int height = parent.activity.getResources().getDisplayMetrics().heightPixels;

			dialog.getWindow().setLayout((int) (0.9f * width), (int) (0.9f * height));

		}
	}
}
