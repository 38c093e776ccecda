/*
 * Close button listener for the claim trick picker. Its onClick does nothing, so closing relies on
 * the standard AlertDialog button behaviour.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class ClaimCloseClick implements DialogInterface.OnClickListener {

    static GameEventHandler eventHandler;

    final ClaimDialogRunnable runnable;

    ClaimCloseClick(ClaimDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
