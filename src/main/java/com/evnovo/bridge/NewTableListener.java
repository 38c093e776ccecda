/*
 * Room screen new-table handler that picks its action from the bridge game's room state.
 */
package com.evnovo.bridge;

import android.view.View;

import com.evnovo.gb.game.GameActivity;

final class NewTableListener implements View.OnClickListener {
	final RoomView room;
	private final GameActivity activity;

	NewTableListener(RoomView room, GameActivity activity) {
		this.room = room;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// While there is no room state yet, the click only shows a loading message.
		if (this.room.bridge.getRoomState() == null) {
			this.activity.roomController.showMessage("Loading room info...");
			return;
		}
		// A parentRoomType other than -1 shows the game table; -1 asks the room controller to open
		// a table.
		if (this.room.bridge.getRoomState().parentRoomType != -1)
			this.activity.showGameTable();
		else
			this.activity.roomController.openTable();
	}
}
