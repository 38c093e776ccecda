/*
 * Button handler for message alerts that dismisses the dialog that delivered the click.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final ShowMessageRunnable owner;

    DismissClickListener(ShowMessageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
