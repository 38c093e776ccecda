package com.evnovo.gb.game;

import com.evnovo.g.common.PlayerInfo;
import com.evnovo.gs.bridge.client.PlayerInfoCallback;

final class PlayerInfoListener implements PlayerInfoCallback {

	final GameActivity activity;

	PlayerInfoListener(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public final void onPlayerInfo(PlayerInfo info) {
		// Passes the result to the UI thread, where PlayerInfoTask opens the editor.
		activity.runOnUiThread(new PlayerInfoTask(this, info));
	}
}
