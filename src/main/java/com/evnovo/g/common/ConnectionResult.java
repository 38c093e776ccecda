/*
 * Wraps an error text for OnConnectionFailedListener; it is fixed once built, and the text may be
 * null.
 */
package com.evnovo.g.common;

public class ConnectionResult {

    private String error;

    public ConnectionResult(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
