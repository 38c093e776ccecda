/*
 * Turns a finger-down on the bridge table into game actions. A hit on the bidding panel is handled
 * first and may submit a call. Any other touch is tested against the seat labels, the table's own
 * hit handling and each button. Each hit goes to the table's controller, except redeal, which is
 * sent from here as messages to both opponents. The TableView is the shared state: its panel,
 * buttons, controller and game are read and changed in place. The surface is redrawn after every
 * finger-down, and false is returned whatever was hit.
 */
package com.evnovo.bridge;

import android.view.MotionEvent;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.canvas.TouchHandler;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.ui.TableView;
import com.evnovo.gs.bridge.ui.ViewController;
import com.evnovo.gs.graphics.TouchEvent;

import org.json.simple.JSONObject;

public final class BoardTouchListener extends TouchHandler {

    TableView table;

    public BoardTouchListener(TableView table) {
        this.table = table;
    }

    @Override
    public final boolean handleTouch(TouchEvent event) {

        // Both coordinates are read once and reused by every bounds test below.
        float mx = event.getX();
        float my = event.getY();

        // Only ACTION_DOWN is handled.
        switch(event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                // The panel must exist and accept the touch through handleClick. Only then is the
                // whole else branch, with the seat and button tests, skipped.
                if(table.biddingPanel != null && table.biddingPanel.handleClick(mx, my)) {

                    int position = table.biddingPanel.selectedCall;
                    // A negative selectedCall means no call is under the touch. The panel then stays
                    // active and is only redrawn.
                    if(position >= 0) {

                        table.biddingPanel.setEnabled(false);
                        table.game.gamePlay.addCall(position);
                    }

                    table.surface.redraw();
                } else {

                    boolean eventHandled = false;

                    // The loop has no break, so every label containing the point fires
                    // onTableChanged with its own index i as the seat, and any such hit sets
                    // eventHandled.
                    for(int i = 0; i < table.seatLabels.length; i++) {

                        if(table.seatLabels[i] != null
                        && table.seatLabels[i].bounds.contains(mx, my)) {

                            table.controller.onTableChanged(table.game.getRoomId(), i);

                            eventHandled = true;
                        }
                    }

                    // The table's own handleTouch is skipped while painting or after a seat hit,
                    // but the button tests below run either way.
                    if(!eventHandled && !table.painting) {
                        table.handleTouch(mx, my);
                    }

                    // Buttons are tested one after another without else, so a point inside
                    // overlapping bounds triggers each of them.
                    if(table.claimButton.bounds.contains(mx, my)) {
                        table.controller.onClaimRequested();
                    }

                    if(table.undoButton.bounds.contains(mx, my)) {
                        table.controller.onUndoRequested();
                    }

                    if(table.redealButton.bounds.contains(mx, my)) {
                        ViewController viewController = table.controller;
                        System.out.println("view controller,send_redeal_req ");

                        // at most three redeal requests, sent to both opponents
                        if(viewController.redealRequests < 3) {
                            // With redealRequests at 2, the request goes out and the count becomes
                            // 3. From then on the test fails and taps send nothing.
                            viewController.redealRequests++;
                            viewController.awaitingRedealAnswer = true;

                            BridgeGame bridgeGame = viewController.gameModel;
                            System.out.println("Bridge Game, send_redeal_req");

                            JSONObject dataObject = new JSONObject();
                            // The payload is a JSON object with T set to 1. The same bytes go into
                            // both type 18 packets, each sent from the local player id.
                            dataObject.put("T", 1);
                            byte[] data = dataObject.toString().getBytes();

                            String opponent1 = bridgeGame.getPreviousPlayerId();
                            String opponent2 = bridgeGame.getNextPlayerId();

                            // Each opponent id is checked for null on its own, so one missing id
                            // does not stop the other send.
                            if(opponent1 != null) {
                                MessagePacket packet1 = new MessagePacket(
                                        18, bridgeGame.gameClient.getPlayerId(), opponent1, data);
                                bridgeGame.gameClient.send(packet1);
                            }

                            if(opponent2 != null) {
                                MessagePacket packet2 = new MessagePacket(
                                        18, bridgeGame.gameClient.getPlayerId(), opponent2, data);
                                bridgeGame.gameClient.send(packet2);
                            }
                        }
                    }

                    if(table.tableButton.bounds.contains(mx, my)) {
                        table.controller.onTableSettingsRequested();
                    }

                    if(table.chatButton.bounds.contains(mx, my)) {
                        table.controller.onChatRequested();
                    }

                    // The pass bar counts only while it is visible, and it opens chat just as the
                    // chat button does.
                    if(table.passBar.bounds.contains(mx, my) && table.passBar.isVisible()) {
                        table.controller.onChatRequested();
                    }

                    if(table.menuButton.bounds.contains(mx, my)) {
                        table.controller.onMenuRequested();
                    }

                    if(table.statusPanel.bounds.contains(mx, my)) {
                        table.controller.onScoresRequested();
                    }

                    table.surface.redraw();

                }

                break;
        }

        return false;
    }

}
