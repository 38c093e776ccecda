package com.evnovo.bridge;

import android.content.DialogInterface;

final class ClaimNoClick implements DialogInterface.OnClickListener {

    final ClaimConfirmRunnable runnable;
    private final String seatName;

    ClaimNoClick(ClaimConfirmRunnable g, String seat) {
        runnable = g;
        seatName = seat;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // -1 is the refusal value passed to sendClaimAnswer.
        runnable.bridgeActivity.gameModel.sendClaimAnswer(-1, seatName);
    }
}
