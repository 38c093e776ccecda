package com.evnovo.bridge;

import android.app.AlertDialog;

final class RedealDialogRunnable implements Runnable {

    final GameEventHandler handler;
    private final String requesterName;

    RedealDialogRunnable(GameEventHandler handler, String requesterName) {
        this.handler = handler;
        this.requesterName = requesterName;
    }

    @Override
    public final void run() {

        // Any earlier confirmDialog is dismissed first, so only one prompt is open.
        if(handler.confirmDialog != null) {
            handler.confirmDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
        handler.confirmDialog = builder.create();
        handler.confirmDialog.setTitle("Redeal Requiest");
        handler.confirmDialog.setMessage("Do you want redeal?");

        // Both buttons pass requesterName through unchanged to sendRedealAnswer.
        handler.confirmDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new RedealYesClick(this, requesterName));

        handler.confirmDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new RedealNoClick(this, requesterName));

        handler.confirmDialog.show();
    }
}
