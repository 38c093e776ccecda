package com.evnovo.bridge;

import android.content.DialogInterface;

final class ClaimYesClick implements DialogInterface.OnClickListener {

    final ClaimConfirmRunnable runnable;
    private final int claimTricks;
    private final String seatName;

    ClaimYesClick(ClaimConfirmRunnable c, int tricks, String seat) {
        runnable = c;
        claimTricks = tricks;
        seatName = seat;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Accepts by passing the claimed count back for seatName.
        runnable.bridgeActivity.gameModel.sendClaimAnswer(claimTricks, seatName);
    }
}
