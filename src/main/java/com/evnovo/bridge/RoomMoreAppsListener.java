/*
 * Room screen more-apps handler that starts AppsActivity. Unlike the menu variants it has no
 * dialog to dismiss, so it only builds and launches the explicit intent.
 */
package com.evnovo.bridge;

import android.content.Intent;
import android.view.View;

import com.evnovo.apps.AppsActivity;
import com.evnovo.gb.game.GameActivity;

final class RoomMoreAppsListener implements View.OnClickListener {
	final RoomView room;
	private final GameActivity activity;

	RoomMoreAppsListener(RoomView roomView, GameActivity activity) {
		this.room = roomView;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, AppsActivity.class);
		this.activity.startActivity(intent);
	}
}
