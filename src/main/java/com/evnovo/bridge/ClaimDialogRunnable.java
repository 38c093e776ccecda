package com.evnovo.bridge;

import android.app.AlertDialog;

final class ClaimDialogRunnable implements Runnable {

    final GameEventHandler bridgeActivity;
    private final boolean isOwnSeat;

    ClaimDialogRunnable(GameEventHandler bridgehandler, boolean flag) {
        bridgeActivity = bridgehandler;
        isOwnSeat = flag;
    }

    @Override
    public final void run() {
        
        // Gives 14 - played entries, "0" up to the remaining count. With 5 tricks played, that is
        // 9 entries, "0" to "8".
        CharSequence tricks[] = new CharSequence[14 - bridgeActivity.gameModel.gamePlay.getTrickCount()];

        for(int i = 0; i < tricks.length; i++) {
            // Each entry's text equals its index, which ClaimItemClick sends as the trick count.
            String tci = "" + i;
            tricks[i] = new String(tci);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(bridgeActivity.activity);
        builder.setTitle("Claim").setNegativeButton("Close", new ClaimCloseClick(this))
        .setItems(tricks, new ClaimItemClick(this, isOwnSeat));
        builder.show();
    }
}
