/*
 * Dismisses the join wait dialog. The held JoinWaitRunnable is never used, and this listener sends
 * nothing.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class CancelJoinClick implements DialogInterface.OnClickListener {

    final JoinWaitRunnable runnable;

    CancelJoinClick(JoinWaitRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
