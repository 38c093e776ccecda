package com.evnovo.bridge;

import android.app.AlertDialog;

final class ClaimConfirmRunnable implements Runnable {

    final GameEventHandler bridgeActivity;
    private final int claimTricks;
    private final String seatName;

    ClaimConfirmRunnable(GameEventHandler a, int tricks, String seat) {
        bridgeActivity = a;
        claimTricks = tricks;
        seatName = seat;
    }

    @Override
    public final void run() {

        // Any earlier waitDialog is dismissed first, so only one claim prompt is open.
        if(bridgeActivity.waitDialog != null) {
            bridgeActivity.waitDialog.dismiss();
        }

        final String message;
        // 13 is worded as all remaining tricks. Any other value is shown as a number, such as
        // "claims 4 of".
        if(claimTricks == 13) {
            message = "The player claims all of the remaining tricks.\n Do you accept?";
        } else {
            message = "The player claims " + claimTricks + " of the remaining tricks.\n Do you accept?";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(bridgeActivity.activity);
        bridgeActivity.waitDialog = builder.create();
        bridgeActivity.waitDialog.setTitle("Claim");
        bridgeActivity.waitDialog.setMessage(message);

        // Yes passes the claimed count to sendClaimAnswer, and No passes -1.
        bridgeActivity.waitDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new ClaimYesClick(this, claimTricks, seatName));

        bridgeActivity.waitDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new ClaimNoClick(this, seatName));

        bridgeActivity.waitDialog.show();
    }
}
