package com.evnovo.bridge;

import android.view.View;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.gs.bridge.room.BridgeGame;

final class ResetScoreClick implements View.OnClickListener {

    final TableSettingsDialog dialog;

    ResetScoreClick(TableSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        BridgeGame controller = dialog.controller;

        // only the host may reset the score
        if(controller.gameClient.getPlayerId().equals(controller.getHostId())) {

            // Sends the next counter value as decimal text: gameSet 4 gives "5". Taps from
            // anyone but the host do nothing.
            byte[] data = String.valueOf(controller.gameSet + 1).getBytes();
            MessagePacket packet = new MessagePacket(31, data);
            controller.sendPacket(packet);
        }
    }
}
