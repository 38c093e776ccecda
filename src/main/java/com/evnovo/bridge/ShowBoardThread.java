package com.evnovo.bridge;

final class ShowBoardThread extends Thread {

    final GameEventHandler bridgeActivity;
    private final String title;
    private final int seatIndex;

    ShowBoardThread(GameEventHandler a, String caption, int idx) {
        bridgeActivity = a;
        title = caption;
        seatIndex = idx;
    }

    @Override
    public final void run() {

        int screenWidth = bridgeActivity.activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = bridgeActivity.activity.getResources().getDisplayMetrics().heightPixels;

        // 90% of the screen, truncated to int: a height of 1920 becomes 1728.
        screenWidth *= 0.9f;
        screenHeight *= 0.9f;

        // The dialog is created once and reused afterward.
        if(bridgeActivity.joinDialog == null) {
            bridgeActivity.joinDialog = new JoinRequestDialog(bridgeActivity.activity,
                    screenWidth, screenHeight);
        }

        // The list resets only when the dialog is closed, so requests arriving while it is open
        // accumulate.
        if(!bridgeActivity.joinDialog.isShowing()) {
            bridgeActivity.joinDialog.players.clear();
            if(bridgeActivity.joinDialog.profileView != null) {
                bridgeActivity.joinDialog.profileView.playerInfo = null;
            }
            if(bridgeActivity.joinDialog.playersAdapter != null) {
                bridgeActivity.joinDialog.playersAdapter.notifyDataSetChanged();
            }
        }

        bridgeActivity.joinDialog.show();
        JoinRequestDialog dialog = bridgeActivity.joinDialog;
        // Posted to the UI thread, so the player is added after this run returns.
        dialog.activity.runOnUiThread(new AddPlayerTask(dialog, title, seatIndex));
        // The layout is set after show, once the window exists.
        bridgeActivity.joinDialog.getWindow().setLayout(screenWidth, screenHeight);
        bridgeActivity.playSound(7);
    }
}
