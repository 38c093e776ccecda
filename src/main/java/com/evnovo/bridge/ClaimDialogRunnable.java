/*
 * Offers the local player a list of trick counts to claim. Choosing one passes its list position
 * to ClaimItemClick, which sends the claim, and byDefender is forwarded unchanged.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;

final class ClaimDialogRunnable implements Runnable {

    final GameEventHandler handler;
    private final boolean byDefender;

    ClaimDialogRunnable(GameEventHandler handler, boolean byDefender) {
        this.handler = handler;
        this.byDefender = byDefender;
    }

    @Override
    public final void run() {
        
        // There are 14 minus the trick count entries, labelled from 0 upward. A trick count of 4
        // gives 10 entries, 0 to 9, so the picked position equals the claimed number.
        CharSequence tricks[] = new CharSequence[14 - handler.gameModel.gamePlay.getTrickCount()];

        for(int i = 0; i < tricks.length; i++) {
            tricks[i] = new String("" + i);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
        builder.setTitle("Claim").setNegativeButton("Close", new ClaimCloseClick(this))
        .setItems(tricks, new ClaimItemClick(this, byDefender));
        builder.show();
    }
}
