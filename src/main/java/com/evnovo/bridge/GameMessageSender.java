package com.evnovo.bridge;

public interface GameMessageSender {

    public void sendMessage(String msgId);

    public void sendNotice(String msg);

    /**
     * prm is sent together with msgId in a single call.
     */
    public void sendMessagePair(String msgId, String prm);
}
