package com.evnovo.bridge;

import android.content.DialogInterface;

final class RedealNoClick implements DialogInterface.OnClickListener {

    final RedealDialogRunnable runnable;
    private final String seatName;

    RedealNoClick(RedealDialogRunnable redealdialogrunnable, String seat) {
        runnable = redealdialogrunnable;
        seatName = seat;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Declines the redeal requested from seatName.
        runnable.bridgeActivity.gameModel.sendRedealAnswer(false, seatName);
    }
}
