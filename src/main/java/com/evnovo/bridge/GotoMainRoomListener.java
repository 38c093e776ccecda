/*
 * Click handler for the room screen's go-to-main-room button that does no navigation itself and
 * only asks the game activity to confirm leaving the game.
 */
package com.evnovo.bridge;

import android.view.View;

import com.evnovo.gb.game.GameActivity;

final class GotoMainRoomListener implements View.OnClickListener {
	final RoomView room;
	private final GameActivity activity;

	GotoMainRoomListener(RoomView roomView, GameActivity activity) {
		this.room = roomView;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.confirmLeaveGame();
	}
}
