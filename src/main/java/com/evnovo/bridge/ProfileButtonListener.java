/*
 * Room screen profile button handler that passes the click straight to the game activity's
 * editProfile.
 */
package com.evnovo.bridge;

import android.view.View;

import com.evnovo.gb.game.GameActivity;

final class ProfileButtonListener implements View.OnClickListener {
	final RoomView room;
	private final GameActivity activity;

	ProfileButtonListener(RoomView roomView, GameActivity activity) {
		this.room = roomView;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.editProfile();
	}
}
