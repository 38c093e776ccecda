package com.evnovo.bridge;

import android.app.AlertDialog;

final class RedealDialogRunnable implements Runnable {

    final GameEventHandler bridgeActivity;
    private final String seatName;

    RedealDialogRunnable(GameEventHandler a, String seat) {
        bridgeActivity = a;
        seatName = seat;
    }

    @Override
    public final void run() {

        // Any earlier confirmDialog is dismissed first, so only one prompt is open.
        if(bridgeActivity.confirmDialog != null) {
            bridgeActivity.confirmDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(bridgeActivity.activity);
        bridgeActivity.confirmDialog = builder.create();
        bridgeActivity.confirmDialog.setTitle("Redeal Requiest");
        bridgeActivity.confirmDialog.setMessage("Do you want redeal?");

        // Both buttons pass seatName through unchanged to sendRedealAnswer.
        bridgeActivity.confirmDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new RedealYesClick(this, seatName));

        bridgeActivity.confirmDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new RedealNoClick(this, seatName));

        bridgeActivity.confirmDialog.show();
    }
}
