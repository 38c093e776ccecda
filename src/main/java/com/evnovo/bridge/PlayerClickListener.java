/*
 * Item click handler for the room's player list that looks up the tapped participant by position
 * in the adapter and opens that participant's profile dialog.
 */
package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

final class PlayerClickListener implements AdapterView.OnItemClickListener {
	final RoomView room;

	PlayerClickListener(RoomView room) {
		this.room = room;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		String participantId = this.room.playerList.getParticipant(
				position).getParticipantId();
		this.room.showProfile(participantId);
	}
}
