package com.evnovo.bridge;

import android.app.AlertDialog;

/**
 * run builds dialogs, so it must execute on the UI thread.
 */
final class UndoDialogRunnable extends Thread {

    final GameEventHandler bridgeActivity;
    private final String requesterName;

    UndoDialogRunnable(GameEventHandler a, String requester) {
        bridgeActivity = a;
        requesterName = requester;
    }

    @Override
    public final void run() {

        final String message = requesterName + " has requested undo. Do you accept?";

        // Any earlier errorDialog is dismissed first, so only one undo prompt is open.
        if(bridgeActivity.errorDialog != null) {
            bridgeActivity.errorDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(bridgeActivity.activity);
        bridgeActivity.errorDialog = builder.create();
        bridgeActivity.errorDialog.setTitle("Undo");
        bridgeActivity.errorDialog.setMessage(message);

        // Both answers carry requesterName back to sendUndoAnswer.
        bridgeActivity.errorDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes", new UndoYesClick(this, requesterName));

        bridgeActivity.errorDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No", new UndoNoClick(this, requesterName));

        bridgeActivity.errorDialog.show();
    }
}
