package com.evnovo.bridge;

import android.view.View;

final class CancelClick implements View.OnClickListener {

    final ScoreDialog2 dialog;

    CancelClick(ScoreDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Closes without saving, so any box changes are discarded.
        dialog.dismiss();
    }
}
