package com.evnovo.bridge;

import android.content.DialogInterface;

/**
 * Yes button of the undo prompt. The requester captured with this prompt gets an acceptance
 * through the game model, and no local state changes here.
 */
final class UndoYesClick implements DialogInterface.OnClickListener  {

    final UndoDialogRunnable runnable;
    private final String requesterName;

    UndoYesClick(UndoDialogRunnable runnable, String requesterName) {
        this.runnable = runnable;
        this.requesterName = requesterName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        runnable.handler.gameModel.sendUndoAnswer(true, requesterName);
    }
}
