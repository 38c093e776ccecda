/*
 * Creates the GameClient for the given address with itself as callback target, then forwards
 * disconnects to the controller's status listener and connection failures, as an error string, to
 * each room observer.
 */
package com.evnovo.game;

import com.evnovo.g.common.ConnectionResult;
import com.evnovo.g.common.GooglePlayServicesClient;
import com.evnovo.g.games.GameClient;
import com.evnovo.g.games.GameClientBuilder;

public final class ConnectionHandler implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	/**
	 * The constructor always overwrites this default with its port argument.
	 */
	private int port = 11111;
	public GameController controller;
	public GameClient gameClient;

	public ConnectionHandler(GameController controller, String ip, int port) {
		this.port = port;
		this.controller = controller;
		gameClient = new GameClientBuilder(ip, this.port, this, this).build();
	}

	@Override
	public final void onConnected(String playerId) {
	}

	@Override
	public final void onDisconnected() {
		// A disconnect with no status listener set is ignored.
		if (controller.stateListener != null) {
			controller.stateListener.onStatusChanged();
		}
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		System.out.println("xxxxxxxxxxxxxxxxxxxxxonConnectionFailed");
		String error = result.getError();
		for (int i = 0; i < controller.roomObservers.size(); i++) {
			((RoomObserver) controller.roomObservers.get(i)).onError(error);
		}
	}
}
