/*
 * Close button handler for the profile dialog that showProfile creates and stores in
 * profileDialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class ProfileCloseListener implements View.OnClickListener {
	final RoomView room;

	ProfileCloseListener(RoomView room) {
		this.room = room;
	}

	@Override
	public final void onClick(View view) {
		this.room.profileDialog.dismiss();
	}
}
