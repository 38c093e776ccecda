/*
 * Asks the local player whether to accept a redeal and keeps the prompt in the handler's
 * redealPromptDialog, so a newer request closes the older prompt before opening its own.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;

final class RedealDialogRunnable implements Runnable {

    final GameEventHandler handler;
    /**
     * The prompt text never names the requester. The name only travels to the Yes and No
     * listeners.
     */
    private final String requesterName;

    RedealDialogRunnable(GameEventHandler handler, String requesterName) {
        this.handler = handler;
        this.requesterName = requesterName;
    }

    @Override
    public final void run() {

        // Any earlier redealPromptDialog is dismissed first, so only one prompt is open.
        if(handler.redealPromptDialog != null) {
            handler.redealPromptDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
        // The dialog is created, then given its title, message and buttons, and is assigned to the
        // handler field before show.
        handler.redealPromptDialog = builder.create();
        handler.redealPromptDialog.setTitle("Redeal Requiest");
        handler.redealPromptDialog.setMessage("Do you want redeal?");

        // Both buttons pass requesterName through unchanged to sendRedealAnswer.
        handler.redealPromptDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new RedealYesClick(this, requesterName));

        handler.redealPromptDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new RedealNoClick(this, requesterName));

        handler.redealPromptDialog.show();
    }
}
