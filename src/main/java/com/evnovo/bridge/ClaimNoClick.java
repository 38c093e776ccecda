/*
 * Handles the No button of the incoming claim prompt by answering claimerId through the game
 * model. No local state changes, and the standard button behaviour closes the dialog.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class ClaimNoClick implements DialogInterface.OnClickListener {

    final ClaimConfirmRunnable runnable;
    private final String claimerId;

    ClaimNoClick(ClaimConfirmRunnable runnable, String claimerId) {
        this.runnable = runnable;
        this.claimerId = claimerId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is the refusal value passed to sendClaimAnswer.
        runnable.handler.gameModel.sendClaimAnswer(-1, claimerId);
    }
}
