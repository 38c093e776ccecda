/*
 * Serializable protocol frame: an int type plus optional text, extra and byte payload. The
 * constructors leave unset fields null, so receivers must check them.
 */
package com.evnovo.g.games.multiplayer.packet;

import java.io.Serializable;

// One frame of the game-server protocol: text = sender id, extra = target (room or player id).
public class MessagePacket implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public String text;
    public String extra;
    public byte[] data;

    /**
     * Type alone; text, extra and data stay null.
     */
    public MessagePacket(int type) {
        this.type = type;
    }

    /**
     * Payload only; text and extra stay null.
     */
    public MessagePacket(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public MessagePacket(int type, String senderId, String targetId, byte[] data) {
        this.type = type;
        this.text = senderId;
        this.extra = targetId;
        this.data = data;
    }
}
