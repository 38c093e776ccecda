package com.evnovo.bridge;

import android.app.AlertDialog;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.gs.bridge.room.BridgeGame;

import org.json.simple.JSONObject;

/**
 * Sends an undo request and shows a wait dialog, stored in undoWaitDialog so UndoCancelClick can
 * clear it.
 */
final class UndoRequestRunnable implements Runnable {

    final GameEventHandler handler;

    UndoRequestRunnable(GameEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {

        // Send message
        BridgeGame game = handler.gameModel;

        JSONObject dataObject = new JSONObject();
        dataObject.put("T", 3);
        String jsonData = dataObject.toString();
        // getBytes uses the platform default charset.
        byte[] data = jsonData.getBytes();

        int declarerSeat = game.gamePlay.getDeclarer();
        // seat across the table
        int dummySeat = (declarerSeat + 2) % 4;
        // True when the local seat is neither the declarer nor across from it. For example, with
        // declarer 3 and dummySeat 1, seats 0 and 2 send only to the declarer and the others
        // send to both opponents.
        boolean defending = game.getMyPlayerIndex() == dummySeat ||
                game.getMyPlayerIndex() == declarerSeat ? false : true;

        if(defending) {

            String players[] = game.getPlayerIds();
            // A null entry means no player sits there, and nothing is sent.
            String declarerId = players[declarerSeat];

            if(declarerId != null) {

                MessagePacket packet = new MessagePacket(
                        18, game.gameClient.getPlayerId(), declarerId, data);
                game.gameClient.send(packet);
            }

        } else {

            String previousPlayer = game.getPreviousPlayerId();
            String nextPlayer = game.getNextPlayerId();

            if(previousPlayer != null) {

                MessagePacket packet1 = new MessagePacket(
                        18, game.gameClient.getPlayerId(), previousPlayer, data);
                game.gameClient.send(packet1);
            }

            if(nextPlayer != null) {

                MessagePacket packet2 = new MessagePacket(
                        18, game.gameClient.getPlayerId(), nextPlayer, data);
                game.gameClient.send(packet2);
            }
        }

        // Wait dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
        // Stored in undoWaitDialog, so a later dialog using that field replaces this reference.
        handler.undoWaitDialog = builder.create();
        handler.undoWaitDialog.setTitle("Undo");

        handler.undoWaitDialog.setMessage("Undo request sent, waiting response.");
        handler.undoWaitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new UndoCancelClick(this));
        handler.undoWaitDialog.show();
    }
}
