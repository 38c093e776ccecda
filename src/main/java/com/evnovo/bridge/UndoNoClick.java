package com.evnovo.bridge;

import android.content.DialogInterface;

final class UndoNoClick implements DialogInterface.OnClickListener {

    final UndoDialogRunnable runnable;
    private final String requesterName;

    UndoNoClick(UndoDialogRunnable undodialogthread1, String requester) {
        runnable = undodialogthread1;
        requesterName = requester;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface2, int k) {
        // Declines the undo requested by requesterName.
        runnable.bridgeActivity.gameModel.sendUndoAnswer(false, requesterName);
    }
}
