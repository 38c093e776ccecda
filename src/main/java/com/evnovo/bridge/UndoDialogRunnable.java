/*
 * Asks the local player whether to accept an undo and keeps the prompt in the handler's
 * undoPromptDialog. It extends Thread, but the work is all in run, which builds and shows the
 * dialog.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;

final class UndoDialogRunnable extends Thread {

    final GameEventHandler handler;
    private final String requesterName;

    UndoDialogRunnable(GameEventHandler handler, String requesterName) {
        this.handler = handler;
        this.requesterName = requesterName;
    }

    @Override
    public final void run() {

        // For a requester id X the text reads "X has requested undo. Do you accept?".
        final String message = requesterName + " has requested undo. Do you accept?";

        // Any earlier undoPromptDialog is dismissed first, so only one undo prompt is open.
        if(handler.undoPromptDialog != null) {
            handler.undoPromptDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
        // The dialog is assigned to the handler field before it is configured and shown, so the
        // next run can dismiss it.
        handler.undoPromptDialog = builder.create();
        handler.undoPromptDialog.setTitle("Undo");
        handler.undoPromptDialog.setMessage(message);

        // Both answers carry requesterName back to sendUndoAnswer.
        handler.undoPromptDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new UndoYesClick(this, requesterName));

        handler.undoPromptDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new UndoNoClick(this, requesterName));

        handler.undoPromptDialog.show();
    }
}
