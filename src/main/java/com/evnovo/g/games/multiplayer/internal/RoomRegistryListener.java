/*
 * Keeps a room list current: add, remove by id, bulk short-info refresh, single-room change.
 */
package com.evnovo.g.games.multiplayer.internal;

import com.evnovo.g.games.multiplayer.room.Room;

import java.util.List;

public interface RoomRegistryListener {
    void onRoomAdded(Room room);

    void onRoomRemoved(String roomId);

    void onRoomsShortInfoReceived(List rooms);

    void onRoomChanged(Room room);
}
