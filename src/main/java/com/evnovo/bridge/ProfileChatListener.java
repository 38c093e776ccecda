/*
 * Chat button in a participant's profile dialog that closes the dialog and opens the chat dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class ProfileChatListener implements View.OnClickListener {
	final RoomView room;
	private final String participantId;

	ProfileChatListener(RoomView room, String participantId) {
		this.room = room;
		this.participantId = participantId;
	}

	@Override
	public final void onClick(View view) {
		this.room.profileDialog.dismiss();
		// Only another player is added as a chat receiver; the local player's own id is skipped.
		if (!this.room.bridge.gameClient.getPlayerId().equals(
				this.participantId))
			this.room.activity.app.chatHtml.addReceiver(this.participantId);
		this.room.activity.showChatDialog();
	}
}
