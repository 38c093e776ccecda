/*
 * Receives the profile data that editProfile requests and passes it to a PlayerInfoTask on the UI
 * thread. The dialog is therefore created there, whichever thread delivers the callback.
 */
package com.evnovo.gb.game;

import com.evnovo.g.common.PlayerInfo;

final class PlayerInfoListener implements com.evnovo.gs.bridge.room.PlayerInfoListener {

	final GameActivity activity;

	PlayerInfoListener(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public final void onPlayerInfo(PlayerInfo info) {
		activity.runOnUiThread(new PlayerInfoTask(this, info));
	}
}
