/*
 * Handles the score server's replies for a bridge room and starts deals from them. Deal lists for
 * a table or a cross-imp set are loaded into one registry and passed to the controller's observer.
 * A FIND_DEAL reply starts the found deal, or a randomly shuffled one when none comes back. A
 * score sum is rounded and pushed to the score tracker. Each reply first records the local seat as
 * the registry's scoringMode when the player is seated.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.g.common.Client;
import com.evnovo.gs.obj.DealObj;
import com.evnovo.g.common.Id64;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.score.ScoreManager;
import com.evnovo.gs.bridge2.BridgeClientFactory;
import com.evnovo.gs.cross.CrossDealRegistry;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.deal.DealCodec;
import com.evnovo.gs.obj.CrossImpDeals;
import com.evnovo.gs.obj.GSetSum;
import com.evnovo.gs.bridge.BridgeConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

public final class ScoreController implements ScoreManager.RequestControllerObserver {
    ScoreManager scoreManager;
    /**
     * One registry lasts as long as this controller; replies replace its deals, not the registry
     * itself.
     */
    CrossDealRegistry gameStateList = new CrossDealRegistry();
    public long crossImpId;
    public long dealId;
    BridgeGame controller;

    public ScoreController(BridgeGame controller) {
        Client client = BridgeClientFactory.createClient(BridgeClientFactory.TYPE_SCORE);
        scoreManager = new ScoreManager(client, this);
        this.controller = controller;
    }

    /**
     * Fresh deal and cross-imp ids come from Id64.id for the player. The deal is a random
     * permutation of the card values 0..51, with nextSeat as opener.
     */
    private void dealRandomHand() {
        var player_id = controller.gameClient.getPlayerId();
        this.dealId = Id64.id(player_id);
        this.crossImpId = Id64.id(player_id);

        byte[] card_data = new byte[52];

        var list = new ArrayList<Byte>(52);
        for (int i = 0; i < 52; ++i) {
            list.add((byte) i);
        }
        Collections.shuffle(list);
        for (int i = 0; i < 52; ++i) {
            card_data[i] = list.get(i);
        }
        controller.gamePlay.startGame(controller.getPlayerIds(), card_data, controller.gamePlay.nextSeat);
    }

    public final void requestCrossImpGs(long crossImpId) {
        scoreManager.get_cross_imp_gs(crossImpId);
    }

    public final void requestGsFromTable(long table_id, int startSeat) {
        scoreManager.get_gs_from_table(table_id, startSeat);
    }

    public final void requestControllerDidFail(ScoreManager manager, String error_message) {
        System.out.println("score_test, error_message: " + error_message);

        // Only a failure named FIND_DEAL falls back to a random deal; other failures are only
        // logged.
        if ("FIND_DEAL".equals(error_message)) {
            // Random deal
            dealRandomHand();
        }
    }

    public final void requestControllerDidReceiveResponse(ScoreManager manager, ServletResp resp) {
        // Remember the local seat
        if (controller != null) {
            int seat = controller.getMyPlayerIndex();
            // A negative index means the player holds no seat, so the previous mode is kept.
            if (seat >= 0) {
                gameStateList.scoringMode = seat;
            }
        }

        System.out.println("xxxxxxxxxxxxx, servletresp, message: " + resp.message);
        if ("GET_GS_FROM_TABLE".equals(resp.message)) {
            Vector<BoardData> gs_list = (Vector<BoardData>) resp.result_object;
            System.out.println("gs_lsit size: " + gs_list.size());

            // Replace the list of deals
            gameStateList.deals.clear();
            // The old list is emptied first, and then the reply's vector takes its place.
            gameStateList.deals = gs_list;
            if (controller.observer != null) {
                controller.observer.onGameStatesLoaded(gameStateList);
            }
        }

        if ("GET_CROSS_IMP_GS".equals(resp.message)) {
            CrossImpDeals imp = (CrossImpDeals) resp.result_object;
            System.out.println("xxxxxxxxxx, gs_lsit size: " + imp.gs_list);

            // Replace the list of deals
            gameStateList.setCrossDeals(imp.cross_imp_id, imp.gs_list);
            if (controller.observer != null) {
                controller.observer.onCrossImpStatesLoaded(gameStateList, imp.cross_imp_id);
            }
        }

        if ("FIND_DEAL".equals(resp.message)) {
            DealObj deal = (DealObj) resp.result_object;
            System.out.println("new deal loaded: "+ deal);

            if (deal != null) {
                // The found deal keeps its cross-imp id, but its deal id is newly generated for
                // this player.
                this.crossImpId = deal.cross_imp_id;

                // Decode to a BoardData
                var codec = new DealCodec();
                BoardData gs = codec.parse(deal.gs_data);

                System.out.println(" gs.players[0]: " + gs.players[0]);
                System.out.println(" gs.players[1]: " + gs.players[1]);
                System.out.println(" gs.players[2]: " + gs.players[2]);
                System.out.println(" gs.players[3]: " + gs.players[3]);

                var player_id = controller.gameClient.getPlayerId();
                this.dealId = Id64.id(player_id);

                // Only the shuffle and opener come from the stored deal; seat names come from the
                // room's current players.
                controller.gamePlay.startGame(controller.getPlayerIds(), gs.shuffle, gs.opener);
            } else {
                // Random deal
                dealRandomHand();
            }
            // The score server stores the new deal (ADD_GAME_STATE) whichever deal was started.
            controller.addGameState();
        }

        if ("ADD_GAME_STATE".equals(resp.message)) {
            System.out.println("servletresp, ADD_GAME_STATE, time: " + resp.time);
        }
        if ("GET_PLAYER_STAT".equals(resp.message)) {
            Vector stats = (Vector) resp.result_object;
            System.out.println("GET_PLAYER_STAT: " + stats);
            if (stats != null) {
                System.out.println("GET_PLAYER_STAT, d.size(): " + stats.size());
            }
        }
        if ("TEST_ADD_STAT".equals(resp.message)) {
            System.out.println("TEST_ADD_STAT " + resp.message);
        }
        if ("GET_SCORE_SUM".equals(resp.message)) {
            GSetSum sum = (GSetSum) resp.result_object;
            System.out.println("GET_SCORE_SUM: " + sum);
            if (sum != null) {
                // Each figure is rounded to one decimal before reaching the score tracker, and the
                // callback runs only after the tracker is updated.
                sum.ns_imps_sum = BridgeConstants.roundOneDecimal(sum.ns_imps_sum);
                sum.ew_imps_sum = BridgeConstants.roundOneDecimal(sum.ew_imps_sum);
                sum.ns_last = BridgeConstants.roundOneDecimal(sum.ns_last);
                sum.ew_last = BridgeConstants.roundOneDecimal(sum.ew_last);
                controller.scoreTracker.setScores(sum.ns_imps_sum, sum.ew_imps_sum, sum.ns_last,
                        sum.ew_last);
                if (controller.callback!=null) {
                    controller.callback.execute();
                }
            }
        }
    }
}
