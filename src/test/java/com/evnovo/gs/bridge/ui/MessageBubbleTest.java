/*
 * Creates one bubble and scans every live thread: at least one DismissTimer must exist, and each
 * must be a daemon, since daemon threads do not keep the JVM running.
 */
package com.evnovo.gs.bridge.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The pass bar's message bubble: the timer that hides it does not keep the program alive. */
public class MessageBubbleTest {

    @Test
    public void dismissTimerLetsTheProgramEnd() {
        new MessageBubble(null, 100, 20);
        int timers = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof DismissTimer) {
                timers++;
                assertTrue(t.isDaemon());
            }
        }
        assertTrue(timers > 0);
    }
}
