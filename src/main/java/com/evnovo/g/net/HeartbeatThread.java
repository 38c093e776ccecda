/*
 * Keeps a connection alive and detects a silent server. Every 3 seconds it queues an empty type 8
 * packet, and GameConnection updates lastReceivedTime whenever a type 8 arrives. If more than 12
 * seconds pass without one, it disconnects, which also sets stopped and ends the loop.
 */
package com.evnovo.g.net;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;

public final class HeartbeatThread extends Thread {

    public boolean stopped = false;
    public GameConnection connection;
    private int timeoutMillis;
    public long lastReceivedTime;

    public HeartbeatThread(GameConnection connection) {
        super();
        this.connection = connection;
        this.timeoutMillis = 12000;
        this.lastReceivedTime = System.currentTimeMillis();
    }

    @Override
    public final void run() {
        int pause = 3000;
        while (!stopped) {
            // stopped is checked only after this sleep, so one more heartbeat can be queued after
            // a stop.
            try { Thread.sleep(pause); } catch (InterruptedException e) {}
            connection.send(new MessagePacket(8, new byte[0]));
            long now = System.currentTimeMillis();
            // Strictly greater: with the last reply at 0 and checks near 3, 6, 9, 12 and 15 s, a
            // gap of 12000 does not trip and 15000 does.
            if (now - lastReceivedTime > timeoutMillis) {
                System.out.println("hb close");
                System.out.println("tm: " + now);
                System.out.println("ts: " + lastReceivedTime);
                System.out.println("t - ts;: " + (now - lastReceivedTime));
                System.out.println("time_out: " + timeoutMillis);
                if (connection.isConnected()) {
                    connection.disconnect();
                }
            }
        }
    }
}
