/*
 * Callbacks for the three kinds of chat text: room, admin and private messages, each delivered as
 * plain strings.
 */
package com.evnovo.bridge;

public interface ChatMessageListener {

    public void onRoomMessage(String message);

    public void onAdminMessage(String message);

    /**
     * message arrives together with its sender in a single call.
     */
    public void onPrivateMessage(String sender, String message);
}
