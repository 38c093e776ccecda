/*
 * Shows the join-request dialog at 90% of the screen and queues the new request into it. The
 * handler owns the dialog, so one instance lives across requests, and its player list is reset
 * only while the dialog is closed. run calls show and setLayout directly, so like
 * ShowTableSettingsThread it needs the UI thread.
 */
package com.evnovo.bridge;

final class ShowJoinRequestThread extends Thread {

    final GameEventHandler handler;
    private final String playerId;
    private final int seatIndex;

    ShowJoinRequestThread(GameEventHandler handler, String playerId, int seatIndex) {
        this.handler = handler;
        this.playerId = playerId;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void run() {

        int screenWidth = handler.activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = handler.activity.getResources().getDisplayMetrics().heightPixels;

        // 90% of the screen, truncated to int: a height of 1920 becomes 1728.
        screenWidth *= 0.9f;
        screenHeight *= 0.9f;

        // The dialog is created once and reused afterward.
        if(handler.joinDialog == null) {
            handler.joinDialog = new JoinRequestDialog(handler.activity,
                    screenWidth, screenHeight);
        }

        // The list resets only when the dialog is closed, so requests arriving while it is open
        // accumulate.
        if(!handler.joinDialog.isShowing()) {
            handler.joinDialog.players.clear();
            if(handler.joinDialog.profileView != null) {
                // Clears the previously shown profile so it does not carry over to a new batch of
                // requests.
                handler.joinDialog.profileView.playerInfo = null;
            }
            if(handler.joinDialog.playersAdapter != null) {
                handler.joinDialog.playersAdapter.notifyDataSetChanged();
            }
        }

        handler.joinDialog.show();
        JoinRequestDialog dialog = handler.joinDialog;
        // Posted to the UI thread, so the player is added after this run returns.
        dialog.activity.runOnUiThread(new AddPlayerTask(dialog, playerId, seatIndex));
        // The layout is set after show, once the window exists.
        handler.joinDialog.getWindow().setLayout(screenWidth, screenHeight);
        // Played for every request, whether or not the dialog was already open.
        handler.playSound(7);
    }
}
