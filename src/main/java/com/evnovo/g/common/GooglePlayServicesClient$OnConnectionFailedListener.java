package com.evnovo.g.common;

public interface GooglePlayServicesClient$OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
