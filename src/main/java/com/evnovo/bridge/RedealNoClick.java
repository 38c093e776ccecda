package com.evnovo.bridge;

import android.content.DialogInterface;

final class RedealNoClick implements DialogInterface.OnClickListener {

    final RedealDialogRunnable runnable;
    private final String seatName;

    RedealNoClick(RedealDialogRunnable runnable, String seatName) {
        this.runnable = runnable;
        this.seatName = seatName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Declines the redeal requested from seatName.
        runnable.handler.gameModel.sendRedealAnswer(false, seatName);
    }
}
