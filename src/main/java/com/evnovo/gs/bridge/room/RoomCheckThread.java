package com.evnovo.gs.bridge.room;

final class RoomCheckThread extends Thread {

	final BridgeGame room;

	RoomCheckThread(BridgeGame room) {
		super();
		this.room = room;
	}

	@Override
	public final void run() {
		// wait before checking the current room
		try {
			java.lang.Thread.sleep(2000);
		} catch (InterruptedException ignore) {
		}

		if ("MAIN_ROOM".equals(room.getRoomId()) || "WAITING_ROOM".equals(room.getRoomId())) {
			// not in a game room
		} else {
			long roomId = room.getRoomIdAsLong();
			ScoreController cnt = room.dealer;
			int gameSet = room.gameSet;
			cnt.scoreManager.get_gsum(roomId, gameSet);
		}
	}
}
