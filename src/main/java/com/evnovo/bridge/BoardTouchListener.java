package com.evnovo.bridge;

import android.view.MotionEvent;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.canvas.TouchHandler;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.ui.TableView;
import com.evnovo.gs.bridge.ui.ViewController;
import com.evnovo.gs.graphics.TouchEvent;

import org.json.simple.JSONObject;

/**
 * Routes a press to the bidding panel if it is hit, otherwise to the seat labels, the board and
 * the buttons.
 */
public final class BoardTouchListener extends TouchHandler {

    TableView game;

    public BoardTouchListener(TableView t) {
        game = t;
    }

    @Override
    public final boolean handleTouch(TouchEvent cf) {

        // These two values are used below as the touch x and y.
        float mx = cf.getX();
        float my = cf.getY();

        // The low byte is the action, masked like MotionEvent.ACTION_MASK. Only ACTION_DOWN is
        // handled.
        switch(cf.getAction() & 0xff) {

            case MotionEvent.ACTION_DOWN:

                // A press inside the bidding panel ends here, so no seat or button check runs.
                if(game.biddingPanel != null && game.biddingPanel.handleClick(mx, my)) {

                    int position = game.biddingPanel.selectedCall;
                    // A negative selectedCall means no call is under the touch. The panel then stays
                    // active and is only redrawn.
                    if(position >= 0) {

                        game.biddingPanel.setEnabled(false);
                        game.game.gamePlay.addCard(position);
                    }

                    game.surface.redraw();
                } else {

                    boolean eventHandled = false;

                    // The loop does not stop at the first hit, so every label containing the point
                    // fires onTableChanged.
                    for(int i = 0; i < game.seatLabels.length; i++) {

                        if(game.seatLabels[i] != null
                        && game.seatLabels[i].bounds.contains(mx, my)) {

                            TableView table = game;
                            final int direction = i;
                            String currentPlayer = table.game.getRoomId();
                            table.controller.onTableChanged(currentPlayer, direction);

                            eventHandled = true;
                        }
                    }

                    // The board gets the touch only if no seat label took it and it is not
                    // painting.
                    if(!eventHandled && !game.painting) {
                        game.handleTouch(mx, my);
                    }

                    // These are independent ifs, so overlapping button areas each fire. They run
                    // even when a seat label handled the touch.
                    if(game.claimButton.bounds.contains(mx, my)) {
                        game.controller.onClaimRequested();
                    }

                    if(game.undoButton.bounds.contains(mx, my)) {
                        game.controller.onUndoRequested();
                    }

                    if(game.redealButton.bounds.contains(mx, my)) {
                        ViewController viewController = game.controller;
                        System.out.println("view controller,send_redeal_req ");

                        // at most three redeal requests, sent to both opponents
                        if(viewController.roomIndex < 3) {
                            // The count rises before sending, so a request that reaches no
                            // opponent still uses one of the three.
                            viewController.roomIndex++;
                            viewController.awaitingRefresh = true;

                            BridgeGame bridgeGame = viewController.gameModel;
                            System.out.println("Bridge Game, send_redeal_req");

                            JSONObject dataObject = new JSONObject();
                            dataObject.put("T", 1);
                            // getBytes uses the platform default charset.
                            byte[] data = dataObject.toString().getBytes();

                            String opponent1 = bridgeGame.getPreviousPlayerId();
                            String opponent2 = bridgeGame.getNextPlayerId();

                            // A null opponent gets no packet. The other one is still sent.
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

                    if(game.tableButton.bounds.contains(mx, my)) {
                        game.controller.onDealRequested();
                    }

                    if(game.chatButton.bounds.contains(mx, my)) {
                        game.controller.onMenuRequested();
                    }

                    // The pass bar reacts only while it is active.
                    if(game.passBar.bounds.contains(mx, my) && game.passBar.isVisible()) {
                        game.controller.onMenuRequested();
                    }

                    if(game.menuButton.bounds.contains(mx, my)) {
                        game.controller.onChatRequested();
                    }

                    if(game.statusPanel.bounds.contains(mx, my)) {
                        game.controller.onRedealRequested();
                    }

                    // Redraws after every press outside the bidding panel.
                    game.surface.redraw();

                }

                break;
        }

        // Always returns false, whatever was handled.
        return false;
    }

}
