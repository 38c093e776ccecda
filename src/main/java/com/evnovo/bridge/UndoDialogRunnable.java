package com.evnovo.bridge;

import android.app.AlertDialog;

/**
 * run builds dialogs, so it must execute on the UI thread.
 */
final class UndoDialogRunnable extends Thread {

    final GameEventHandler bridgeActivity;
    private final String requesterName;

    UndoDialogRunnable(GameEventHandler handler, String requesterName) {
        bridgeActivity = handler;
        this.requesterName = requesterName;
    }

    @Override
    public final void run() {

        final String message = requesterName + " has requested undo. Do you accept?";

        // Any earlier undoPromptDialog is dismissed first, so only one undo prompt is open.
        if(bridgeActivity.undoPromptDialog != null) {
            bridgeActivity.undoPromptDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(bridgeActivity.activity);
        bridgeActivity.undoPromptDialog = builder.create();
        bridgeActivity.undoPromptDialog.setTitle("Undo");
        bridgeActivity.undoPromptDialog.setMessage(message);

        // Both answers carry requesterName back to sendMessageType4.
        bridgeActivity.undoPromptDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new UndoYesClick(this, requesterName));

        bridgeActivity.undoPromptDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new UndoNoClick(this, requesterName));

        bridgeActivity.undoPromptDialog.show();
    }
}
