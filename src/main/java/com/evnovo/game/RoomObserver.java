/*
 * Gets room joins, room list updates and connection errors from GameController and
 * ConnectionHandler.
 */
package com.evnovo.game;

import com.evnovo.g.games.multiplayer.room.Room;

public interface RoomObserver {

	void onRoomChanged(Room room, String oldRoomId, int oldPlayerIndex);

	void onError(String error);

	void onRoomsUpdated();
}
