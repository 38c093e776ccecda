/*
 * Receives RoomManager's room updates; the room argument is null after a removal.
 */
package com.evnovo.game;

import com.evnovo.g.games.multiplayer.room.Room;

public interface RoomListener {
	void onRoomUpdated(Room room);
}
