/*
 * Shows a player who receives a claim a Yes/No prompt and stores it in the handler's
 * claimPromptDialog, so a later prompt replaces it. The claimed count and claimerId are fixed at
 * construction and handed to the button listeners, which answer through the game model.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;

final class ClaimConfirmRunnable implements Runnable {

    final GameEventHandler handler;
    private final int claimTricks;
    private final String claimerId;

    ClaimConfirmRunnable(GameEventHandler handler, int tricks, String claimerId) {
        this.handler = handler;
        claimTricks = tricks;
        this.claimerId = claimerId;
    }

    @Override
    public final void run() {

        // Any earlier claimPromptDialog is dismissed first, so only one claim prompt is open.
        if(handler.claimPromptDialog != null) {
            handler.claimPromptDialog.dismiss();
        }

        final String message;
        // A claim of 13 is worded as all of the remaining tricks. Any other count, for example 5,
        // is printed as the number.
        if(claimTricks == 13) {
            message = "The player claims all of the remaining tricks.\n Do you accept?";
        } else {
            message = "The player claims " + claimTricks + " of the remaining tricks.\n Do you accept?";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
        // The dialog is created first and then set up through its setters, so the handler field
        // already points at it before show.
        handler.claimPromptDialog = builder.create();
        handler.claimPromptDialog.setTitle("Claim");
        handler.claimPromptDialog.setMessage(message);

        // Yes passes the claimed count to sendClaimAnswer, and No passes -1.
        handler.claimPromptDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new ClaimYesClick(this, claimTricks, claimerId));

        handler.claimPromptDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new ClaimNoClick(this, claimerId));

        handler.claimPromptDialog.show();
    }
}
