package com.evnovo.g.common;

public interface GooglePlayServicesClient$ConnectionCallbacks {
    void onConnected(String playerId);

    void onDisconnected();
}
