package com.evnovo.bridge;

import android.content.DialogInterface;

final class UndoCancelClick implements DialogInterface.OnClickListener {

    final UndoRequestRunnable runnable;

    UndoCancelClick(UndoRequestRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Acts only while undoWaitDialog is still set, then clears it. Nothing is sent to the other
        // players.
        if(runnable.handler.undoWaitDialog != null) {
            dialog.dismiss();
            runnable.handler.undoWaitDialog = null;
        }
    }
}
