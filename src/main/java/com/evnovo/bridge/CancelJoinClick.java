package com.evnovo.bridge;

import android.content.DialogInterface;

final class CancelJoinClick implements DialogInterface.OnClickListener {

    final JoinWaitRunnable runnable;

    CancelJoinClick(JoinWaitRunnable joinwaitrunnable) {
        runnable = joinwaitrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Only dismisses. joinRequest.waitDialog still holds the closed dialog.
        dialoginterface.dismiss();
    }
}
