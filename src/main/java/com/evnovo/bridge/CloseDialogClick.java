/*
 * Close button of the plain message dialog. It cancels rather than dismisses, so a cancel listener
 * would fire, though MessageDialogRunnable sets none.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class CloseDialogClick implements DialogInterface.OnClickListener {

    final MessageDialogRunnable runnable;

    CloseDialogClick(MessageDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
