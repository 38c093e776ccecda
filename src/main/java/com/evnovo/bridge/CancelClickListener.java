/*
 * Closes the profile editing dialog when its cancel button is tapped, without saving any field.
 */
package com.evnovo.bridge;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final EditProfileDialog dialog;

    CancelClickListener(EditProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
