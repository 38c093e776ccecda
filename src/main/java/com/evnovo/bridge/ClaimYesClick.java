/*
 * Handles the Yes button of the incoming claim prompt. The count and claimerId are captured when
 * ClaimConfirmRunnable builds the prompt, so the answer matches that prompt even after a newer one
 * has replaced the handler's field.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class ClaimYesClick implements DialogInterface.OnClickListener {

    final ClaimConfirmRunnable runnable;
    private final int claimTricks;
    private final String claimerId;

    ClaimYesClick(ClaimConfirmRunnable runnable, int tricks, String claimerId) {
        this.runnable = runnable;
        claimTricks = tricks;
        this.claimerId = claimerId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Accepts by passing the claimed count back to the claimer.
        runnable.handler.gameModel.sendClaimAnswer(claimTricks, claimerId);
    }
}
