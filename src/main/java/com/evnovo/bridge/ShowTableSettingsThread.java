/*
 * Builds a fresh TableSettingsDialog each time, shows it, then sets its window to 99% of the
 * display width and height.
 */
package com.evnovo.bridge;

/**
 * run creates and shows a dialog, so it must execute on the UI thread.
 */
final class ShowTableSettingsThread extends Thread {

    final GameEventHandler handler;

    ShowTableSettingsThread(GameEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {

        // Scale Table dialog
        final TableSettingsDialog dialog = new TableSettingsDialog(handler.activity);
        // show triggers onCreate, which fills the dialog from the activity's game.
        dialog.show();

        int dialogWidth = handler.activity.getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = handler.activity.getResources().getDisplayMetrics().heightPixels;
        // int times float truncates: a width of 1080 becomes 1069.
        dialogWidth *= 0.99f;
        dialogHeight *= 0.99f;
        // The layout is set after show, once the window exists.
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
    }
}
