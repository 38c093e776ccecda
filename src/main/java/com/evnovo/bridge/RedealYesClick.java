package com.evnovo.bridge;

import android.content.DialogInterface;

final class RedealYesClick implements DialogInterface.OnClickListener {

    final RedealDialogRunnable runnable;
    private final String seatName;

    RedealYesClick(RedealDialogRunnable redealdialogrunnable, String seat) {
        runnable = redealdialogrunnable;
        seatName = seat;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Accepts the redeal requested from seatName.
        runnable.bridgeActivity.gameModel.sendRedealAnswer(true, seatName);
    }
}
