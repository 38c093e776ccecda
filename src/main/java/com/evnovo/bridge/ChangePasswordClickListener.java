/*
 * Opens a password change dialog for the alias shown in the profile editor, sized to 90% of the
 * screen in each direction.
 */
package com.evnovo.bridge;

import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
    final EditProfileDialog dialog;

    ChangePasswordClickListener(EditProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String alias = dialog.aliasField.getText().toString();
        ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(dialog.activity, alias);
        changePasswordDialog.show();
        // setLayout comes after show() so the sizing applies to the created window; a 1080x1920
        // screen gives 972x1728.
        final int width = dialog.activity.getResources().getDisplayMetrics().widthPixels;
        final int height = dialog.activity.getResources().getDisplayMetrics().heightPixels;
        changePasswordDialog.getWindow().setLayout((int) (0.9f * width), (int) (0.9f * height));
    }
}
