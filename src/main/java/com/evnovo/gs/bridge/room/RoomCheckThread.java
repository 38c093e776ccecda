/*
 * Background check started by BridgeGame.startRoomCheck. It sleeps about two seconds and then
 * calls scoreManager.get_gsum with the current room id and gameSet. It skips MAIN_ROOM and
 * WAITING_ROOM.
 */
package com.evnovo.gs.bridge.room;

final class RoomCheckThread extends Thread {

	final BridgeGame game;

	RoomCheckThread(BridgeGame game) {
		super();
		this.game = game;
	}

	@Override
	public final void run() {
		// wait before checking the current room
		try {
			// An interrupt only shortens the wait; the check still runs afterwards.
			java.lang.Thread.sleep(2000);
		} catch (InterruptedException ignore) {
		}

		if ("MAIN_ROOM".equals(game.getRoomId()) || "WAITING_ROOM".equals(game.getRoomId())) {
			// not in a game room
		} else {
			long roomId = game.getRoomIdAsLong();
			game.scoreController.scoreManager.get_gsum(roomId, game.gameSet);
		}
	}
}
