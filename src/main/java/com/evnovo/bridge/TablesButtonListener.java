/*
 * Room screen tables button handler that forwards the click to the game activity's rooms screen.
 */
package com.evnovo.bridge;

import android.view.View;

import com.evnovo.gb.game.GameActivity;

final class TablesButtonListener implements View.OnClickListener {
	final RoomView room;
	private final GameActivity activity;

	TablesButtonListener(RoomView room,
			GameActivity activity) {
		this.room = room;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.showRoomsScreen();
	}
}
