/*
 * Closes the registration dialog when its cancel button is tapped; nothing entered is validated or
 * sent.
 */
package com.evnovo.bridge;

import android.view.View;

final class CancelRegisterClickListener implements View.OnClickListener {
    final RegisterDialog dialog;

    CancelRegisterClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
