/*
 * No button of the undo prompt. The requester captured with this prompt gets a refusal through the
 * game model, and no local state changes here.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class UndoNoClick implements DialogInterface.OnClickListener {

    final UndoDialogRunnable runnable;
    private final String requesterName;

    UndoNoClick(UndoDialogRunnable runnable, String requesterName) {
        this.runnable = runnable;
        this.requesterName = requesterName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        runnable.handler.gameModel.sendUndoAnswer(false, requesterName);
    }
}
