package com.evnovo.bridge;

import android.content.DialogInterface;

final class UndoYesClick implements DialogInterface.OnClickListener  {

    final UndoDialogRunnable runnable;
    private final String requesterName;

    UndoYesClick(UndoDialogRunnable undodialogthread1, String requester) {
        runnable = undodialogthread1;
        requesterName = requester;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface1, int j) {
        // Accepts the undo requested by requesterName.
        runnable.bridgeActivity.gameModel.sendUndoAnswer(true, requesterName);
    }
}
