/*
 * Shows any text in a cancelable dialog with one Close button. The activity and message are fixed
 * at construction, and the dialog is held only in a local variable.
 */
package com.evnovo.bridge;

import android.app.Activity;
import android.app.AlertDialog;

final class MessageDialogRunnable implements Runnable {

    private final Activity activity;
    private final String message;

    MessageDialogRunnable(Activity act, String msg) {
        activity = act;
        message = msg;
    }

    @Override
    public final void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message).setCancelable(true);
        builder.setNegativeButton("Close", new CloseDialogClick(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
