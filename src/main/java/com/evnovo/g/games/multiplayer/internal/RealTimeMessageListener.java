/*
 * Receives server messages that GameClient forwards as raw packets.
 */
package com.evnovo.g.games.multiplayer.internal;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;

public interface RealTimeMessageListener {
    void onRealTimeMessageReceived(MessagePacket packet);
}
