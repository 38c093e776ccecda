/*
 * Sends the claim picked from the trick list and records it in the handler's shared claimState.
 * The item position is the claimed count. A defender's claim has one recipient, and any other
 * claim has two.
 */
package com.evnovo.bridge;

import android.content.DialogInterface;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.ui.ClaimState;

import org.json.simple.JSONObject;

final class ClaimItemClick implements DialogInterface.OnClickListener {

    final ClaimDialogRunnable runnable;
    private final boolean byDefender;

    ClaimItemClick(ClaimDialogRunnable runnable, boolean byDefender) {
        this.runnable = runnable;
        this.byDefender = byDefender;
    }

    @Override
    public final void onClick(DialogInterface dialog, int tricks) {

        // counts the claims made so far
        int claimCount = 0;
        // The count is the previous claimState's claimCount + 1, and the old object is bumped too. A
        // previous claimCount of 2 gives 3, and the first claim is 0.
        if(runnable.handler.claimState != null) {

            ClaimState previous = runnable.handler.claimState;
            claimCount = previous.claimCount + 1;
            previous.claimCount = claimCount;
        }

        // The new ClaimState replaces the shared one and holds the side, the claimed count and the
        // claim number worked out above.
        runnable.handler.claimState = new ClaimState(byDefender, tricks, claimCount);

        BridgeGame game = runnable.handler.gameModel;

        JSONObject dataObject = new JSONObject();
        // For a pick of 3 the object holds T as 7 and D as 3. getBytes then uses the platform
        // default charset.
        dataObject.put("T", 7);
        dataObject.put("D", tricks);

        byte[] data = dataObject.toString().getBytes();

        // A defender's claim goes only to the declarer's player. Otherwise it goes to both
        // opponents.
        if(byDefender) {

            // The declarer seat indexes the player id array. If the id in that seat is null, the
            // claim is not sent to anyone.
            int declarerSeat = game.gamePlay.getDeclarer();
            String players[] = game.getPlayerIds();
            String declarerName = players[declarerSeat];

            if(declarerName != null) {

                MessagePacket packet = new MessagePacket(
                        18, game.gameClient.getPlayerId(), declarerName, data);
                game.gameClient.send(packet);
            }

        } else {

            // Each opponent id is checked for null separately, so a claim can reach one opponent
            // while the other is skipped.
            String opponent1 = game.getPreviousPlayerId();
            String opponent2 = game.getNextPlayerId();

            if(opponent1 != null) {

                MessagePacket packet1 = new MessagePacket(
                        18, game.gameClient.getPlayerId(), opponent1, data);
                game.gameClient.send(packet1);
            }

            if(opponent2 != null) {

                MessagePacket packet2 = new MessagePacket(
                        18, game.gameClient.getPlayerId(), opponent2, data);
                game.gameClient.send(packet2);
            }
        }
    }
}
