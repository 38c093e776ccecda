/*
 * Message packet of type 30 that carries one serialized deal state.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;

public final class GameStateMessage extends MessagePacket {

    public GameStateMessage(byte[] msg_data) {
        super(30, msg_data);
    }
}
