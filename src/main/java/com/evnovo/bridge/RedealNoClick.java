/*
 * No button of the redeal prompt. requesterName is captured when the prompt is built, so the
 * answer refers to that prompt's request even after the handler's field is replaced.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class RedealNoClick implements DialogInterface.OnClickListener {

    final RedealDialogRunnable runnable;
    private final String requesterName;

    RedealNoClick(RedealDialogRunnable runnable, String requesterName) {
        this.runnable = runnable;
        this.requesterName = requesterName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Declines the redeal requested by requesterName.
        runnable.handler.gameModel.sendRedealAnswer(false, requesterName);
    }
}
