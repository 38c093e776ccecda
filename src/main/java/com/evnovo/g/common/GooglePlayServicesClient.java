/*
 * Declares only nested callback interfaces: one for connect and disconnect events and one for
 * connection failures.
 */
package com.evnovo.g.common;

public interface GooglePlayServicesClient {

    public interface ConnectionCallbacks {
        void onConnected(String playerId);

        void onDisconnected();
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
