/*
 * One callback taking a single received MessagePacket.
 */
package com.evnovo.g.games.multiplayer.protocol;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;

public interface MessageHandler {
    void handleMessage(MessagePacket message);
}
