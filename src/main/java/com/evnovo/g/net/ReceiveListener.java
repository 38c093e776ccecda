/*
 * Callback through which a ReceiveThread reports, once, that it can no longer read.
 */
package com.evnovo.g.net;

public interface ReceiveListener {
    void onReceiveFailed();
}
