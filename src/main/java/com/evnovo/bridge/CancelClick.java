/*
 * Closes the table settings dialog without applying anything, unlike OkClick, which also sends the
 * permission flags.
 */
package com.evnovo.bridge;

import android.view.View;

final class CancelClick implements View.OnClickListener {

    final TableSettingsDialog dialog;

    CancelClick(TableSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
