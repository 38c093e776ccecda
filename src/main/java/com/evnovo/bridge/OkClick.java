/*
 * Closes the table settings dialog, then sends both checkbox states through its controller, play
 * permission first and kibitz permission second.
 */
package com.evnovo.bridge;

import android.view.View;

final class OkClick implements View.OnClickListener {

    final TableSettingsDialog dialog;

    OkClick(TableSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        dialog.controller.sendStateFlags(dialog.permToPlayBox.isChecked(),
                dialog.permToKibitzBox.isChecked());
    }
}
