/*
 * Callback through which a SendThread reports a rejected enqueue or a failed write.
 */
package com.evnovo.g.net;

public interface SenderListener {
    void onSendFailed();
}
