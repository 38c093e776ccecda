/*
 * Handles the Yes button of the leave-game confirmation by asking the room controller to move to
 * MAIN_ROOM with seat -1.
 */
package com.evnovo.gb.game;

import android.content.DialogInterface;

final class LeaveRoomListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	LeaveRoomListener(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		activity.roomController.onChangeRoom("MAIN_ROOM", -1, null);
	}
}
