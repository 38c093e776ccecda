package com.evnovo.bridge;

import android.content.DialogInterface;

final class RedealYesClick implements DialogInterface.OnClickListener {

    final RedealDialogRunnable runnable;
    private final String seatName;

    RedealYesClick(RedealDialogRunnable runnable, String seatName) {
        this.runnable = runnable;
        this.seatName = seatName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Accepts the redeal requested from seatName.
        runnable.handler.gameModel.sendRedealAnswer(true, seatName);
    }
}
