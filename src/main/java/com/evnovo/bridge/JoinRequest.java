package com.evnovo.bridge;

import android.app.AlertDialog;

public final class JoinRequest {

    public String playerName;
    public int seatNumber;
    /**
     * Stays null until JoinWaitRunnable shows the waiting dialog.
     */
    AlertDialog waitDialog;

    public JoinRequest(String pn, int sn) {
        playerName = pn;
        seatNumber = sn;
    }
}
