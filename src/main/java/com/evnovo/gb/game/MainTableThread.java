/*
 * Posted through runOnUiThread after joining the main or waiting room; it shows the rooms screen.
 */
package com.evnovo.gb.game;

final class MainTableThread extends Thread {

	final GameActivity activity;

	MainTableThread(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public final void run() {
		activity.showRoomsScreen();
	}
}
