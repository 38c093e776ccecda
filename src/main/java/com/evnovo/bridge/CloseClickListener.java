/*
 * Dismisses the score dialog when its close button is tapped.
 */
package com.evnovo.bridge;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final ScoreDialog dialog;

    CloseClickListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
