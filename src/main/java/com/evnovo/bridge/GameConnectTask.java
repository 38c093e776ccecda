/*
 * onPreExecute shows the activity's loading dialog, and doInBackground connects and joins the
 * room. onPostExecute, on the UI thread, always dismisses the dialog before it either alerts or
 * launches the game screen. A null result is the only failure signal, so a refused connect ends in
 * the alert.
 */
package com.evnovo.bridge;

import android.content.Intent;
import android.os.AsyncTask;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;

/**
 * Connects to the game server as the alias and enters the main room off the UI thread, then hands
 * the game to the application and opens the game screen on the rooms list.
 */
final class GameConnectTask extends AsyncTask<String, Void, BridgeGame> {
	final MainActivity activity;
	private final String server;
	private final int port;
	private final String alias;

	GameConnectTask(MainActivity activity, String server, int port, String alias, int id) {
		this.activity = activity;
		this.server = server;
		this.port = port;
		this.alias = alias;
	}

	@Override
	protected final void onPreExecute() {
		this.activity.loadingDialog.show();
	}

	@Override
	protected final BridgeGame doInBackground(String... params) {
		// The params passed to execute are not read; all input comes from the constructor.
		BridgeGame game = new BridgeGame(server, port);
		if (!game.gameClient.connect(alias))
			return null;
		game.joinRoom("MAIN_ROOM", -1);
		return game;
	}

	@Override
	protected final void onPostExecute(BridgeGame game) {
		this.activity.loadingDialog.dismiss();
		if (game == null) {
			this.activity.showAlert("Cannot connect to server.");
			return;
		}
		GameApplication app = (GameApplication) this.activity.getApplication();
		app.game = game;
		// Set before startActivity, so the value is already in place when the game screen starts.
		app.screen.current = 2;
		this.activity.startActivity(new Intent(this.activity, GameActivity.class));
	}
}
