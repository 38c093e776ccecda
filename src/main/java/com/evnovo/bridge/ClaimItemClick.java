package com.evnovo.bridge;

import android.content.DialogInterface;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.ui.ClaimState;

import org.json.simple.JSONObject;

final class ClaimItemClick implements DialogInterface.OnClickListener {

    final ClaimDialogRunnable runnable;
    private final boolean isOwnSeat;

    ClaimItemClick(ClaimDialogRunnable claimdialogrunnable, boolean flag) {
        runnable = claimdialogrunnable;
        isOwnSeat = flag;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {

        // The picked row index is the claimed trick count, and boxing leaves it unchanged.
        int tricks = Integer.valueOf(i);

        // counts the claims made so far
        int claimCount = 0;
        // The count is the previous claimState's claimCount + 1, and the old object is bumped too. A
        // previous claimCount of 2 gives 3, and the first claim is 0.
        if(runnable.bridgeActivity.claimState != null) {

            ClaimState ch = runnable.bridgeActivity.claimState;
            claimCount = ch.claimCount + 1;
            ch.claimCount = claimCount;
        }

        runnable.bridgeActivity.claimState = new ClaimState(isOwnSeat, i, claimCount);

        BridgeGame game = runnable.bridgeActivity.gameModel;

        boolean ownHand = isOwnSeat;
        JSONObject dataObject = new JSONObject();
        dataObject.put("T", 7);
        dataObject.put("D", tricks);

        String jsonData = dataObject.toString();
        // getBytes uses the platform default charset.
        byte[] data = jsonData.getBytes();

        // With isOwnSeat, the claim goes only to the declarer's player. Otherwise it goes to both
        // opponents.
        if(ownHand) {

            int oppSeat = game.gamePlay.getDeclarer();
            String players[] = game.getPlayerIds();
            String claimerName = players[oppSeat];

            // A null name means no player is seated, and nothing is sent.
            if(claimerName != null) {

                MessagePacket packet = new MessagePacket(
                        18, game.gameClient.getPlayerId(), claimerName, data);
                game.gameClient.send(packet);
            }

        } else {

            String partner1 = game.getPreviousPlayerId();
            String partner2 = game.getNextPlayerId();

            if(partner1 != null) {

                MessagePacket packet1 = new MessagePacket(
                        18, game.gameClient.getPlayerId(), partner1, data);
                game.gameClient.send(packet1);
            }

            if(partner2 != null) {

                MessagePacket packet2 = new MessagePacket(
                        18, game.gameClient.getPlayerId(), partner2, data);
                game.gameClient.send(packet2);
            }
        }
    }
}
