/*
 * Holds the room and seat of a pending join, plus the wait dialog that JoinWaitRunnable creates
 * for it.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;

public final class JoinRequest {

    public String roomId;
    public int seatNumber;
    AlertDialog waitDialog;

    public JoinRequest(String roomId, int seatNumber) {
        this.roomId = roomId;
        this.seatNumber = seatNumber;
    }
}
