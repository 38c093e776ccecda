/*
 * Holds connection settings and callbacks so that a GameClient can be made later with one call.
 */
package com.evnovo.g.games;

import com.evnovo.g.common.GooglePlayServicesClient;

public class GameClientBuilder {

    private String ip;
    private int port;
    private GooglePlayServicesClient.ConnectionCallbacks callbacks;
    private GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    public GameClientBuilder(String ip, int port, GooglePlayServicesClient.ConnectionCallbacks callbacks,
            GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.ip = ip;
        this.port = port;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /**
     * Each call makes a new GameClient and so a new GameConnection; nothing connects until connect
     * is called.
     */
    public GameClient build() {
        return new GameClient(ip, port, callbacks, failedListener);
    }
}
