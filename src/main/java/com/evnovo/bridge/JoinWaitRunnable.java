/*
 * Shows the waiting-for-permission dialog for a join and stores it on the JoinRequest, where other
 * code holding the request can reach it. Its Cancel button only dismisses the dialog through
 * CancelJoinClick.
 */
package com.evnovo.bridge;

import android.app.Activity;
import android.app.AlertDialog;

final class JoinWaitRunnable implements Runnable {

    final JoinRequest joinRequest;
    private final Activity activity;

    JoinWaitRunnable(JoinRequest joinRequest, Activity activity) {
        this.joinRequest = joinRequest;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each run creates a new dialog and overwrites any reference the request held before.
        joinRequest.waitDialog = (new AlertDialog.Builder(activity)).create();
        joinRequest.waitDialog.setTitle("Message");
        joinRequest.waitDialog.setMessage("Waiting for permission to join.");
        joinRequest.waitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new CancelJoinClick(this));
        joinRequest.waitDialog.show();
    }
}
