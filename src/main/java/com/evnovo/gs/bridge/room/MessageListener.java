/*
 * Receives the text of a type-9 reply requested by BridgeGame.findPlayer.
 */
package com.evnovo.gs.bridge.room;

public interface MessageListener {

	void onMessage(String message);
	
}
