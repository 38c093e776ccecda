package com.evnovo.bridge;

/**
 * run creates and shows a dialog, so it must execute on the UI thread.
 */
final class ShowTableSettingsThread extends Thread {

    final GameEventHandler bridgeActivity;

    ShowTableSettingsThread(GameEventHandler handler) {
        bridgeActivity = handler;
    }

    @Override
    public final void run() {

        // Scale Table dialog
        final TableSettingsDialog dialog = new TableSettingsDialog(bridgeActivity.activity);
        dialog.show();

        int dialogWidth = bridgeActivity.activity.getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = bridgeActivity.activity.getResources().getDisplayMetrics().heightPixels;
        // int times float truncates: a width of 1080 becomes 1069.
        dialogWidth *= 0.99f;
        dialogHeight *= 0.99f;
        // The layout is set after show, once the window exists.
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
    }
}
