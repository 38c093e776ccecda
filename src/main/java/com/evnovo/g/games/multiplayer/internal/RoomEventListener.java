/*
 * Callbacks for creating or joining a room and for game messages sent to it.
 */
package com.evnovo.g.games.multiplayer.internal;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;

public interface RoomEventListener {
    void onRoomCreated(Room room);

    void onRoomJoined(Room room);

    void onRoomMessageReceived(MessagePacket packet);
}
