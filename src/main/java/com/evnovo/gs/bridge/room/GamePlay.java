/*
 * Keeps one bridge deal's shared state and applies the room's actions to it. addCall appends calls
 * to the auction. playCard checks turn and suit-following before placing a card, and each change
 * is serialized and broadcast. onStateMessage validates an incoming state, adopts it as gameState,
 * derives declarer and dummy, and records the declaring side's tricks once the thirteenth trick is
 * full. Trick winners are recomputed on demand: each trick is led by the previous trick's winner,
 * back to the seat after the declarer. Once a result exists, the host calls addGameState and, with
 * all four seats filled, asks for the next deal.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.deal.DealCodec;
import com.evnovo.gs.bridge.BridgeConstants;

import java.util.Arrays;

public final class GamePlay {
    /**
     * Shared deal state. moves holds four seat-indexed slots per trick, with -1 marking a seat
     * that has not played. A seat's hand is shuffle[seat*13] through shuffle[seat*13+12].
     */
    public BoardData gameState;
    /**
     * Set only from a received state in onStateMessage and -1 until then; firstPlayer throws while
     * it is -1.
     */
    private int contractPlayer = -1; // the one who made the contract
    /**
     * Derived alongside contractPlayer; playCard lets the declarer act when this seat is on turn.
     */
    private int contractPartner = -1;
    /**
     * Seat passed to the next findDeal call. It advances by one mod 4 after each request, and
     * startGame resets it to the opener.
     */
    public int nextSeat = 2;
    BridgeGame controller;

    public GamePlay(BridgeGame controller) {
        this.controller = controller;
    }

    // last call of the auction that is not a pass, double or redouble
    public static int lastBid(byte[] calls) {
        // Scans from the end for the newest real bid. Returns -1 when the calls hold only passes,
        // doubles and redoubles, and also for an empty array.
        int last = -1;
        for (int i = calls.length - 1; i >= 0; i--) {
            if (calls[i] != BridgeConstants.PASS && calls[i] != BridgeConstants.DOUBLE && calls[i] != BridgeConstants.REDOUBLE) {
                last = calls[i];
                break;
            }
        }
        return last;
    }

    /**
     * Scans only the last four entries, so for a four-slot trick the returned index is the seat.
     * Empty slots (-1) never win because max starts at -1 and the test is strict. Returns -1 when
     * no card of the suit is present.
     */
    private static int indexOfHighestInSuit(byte[] moves, int suit) {
        int highest = -1;
        byte max = -1;
        for (int i = moves.length - 4; i < moves.length; i++) {
            // Within a suit the higher card value wins. A suit value outside 0..3, such as a
            // strain of 4 or a contract of -1, matches no card.
            if (moves[i] / 13 == suit) {
                if (moves[i] > max) {
                    max = moves[i];
                    highest = i;
                }
            }
        }
        return highest;
    }

    // a deal holds 52 cards and at most 13 tricks of four seats each
    private static boolean isWellFormed(BoardData gs) {
        // A move list must be absent or hold whole tricks of 4 to 52 entries, each a card value
        // 0..51 or -1 for an unplayed slot.
        if (gs.shuffle == null || gs.shuffle.length != 52) {
            return false;
        }
        if (gs.moves != null) {
            if (gs.moves.length == 0 || gs.moves.length % 4 != 0 || gs.moves.length > 52) {
                return false;
            }
            for (int i = 0; i < gs.moves.length; i++) {
                if (gs.moves[i] < -1 || gs.moves[i] >= 52) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same broadcast as sendState, but for the state passed in.
     */
    private void sendGameState(BoardData gs) {
        var codec = new DealCodec();
        byte[] gsData = codec.serialize(gs);

        controller.sendPacket(new GameStateMessage(gsData));
    }

    private void handlePlayers(Player[] players) {
        // Every action below is taken only on the host.
        boolean i_am_the_host = controller.gameClient.getPlayerId().equals(controller.getHostId());
        // A deal counts as finished once declaringTricks is set, whether by play, by a claim or by
        // a pass-out.
        boolean deal_finished = gameState != null && gameState.declaringTricks != -1;
        boolean new_deal = gameState == null || deal_finished;
        if (deal_finished && i_am_the_host) {
            controller.addGameState();
        }
        if (new_deal) {
            if (i_am_the_host) {
                boolean all_present = false;
                // A null players array counts as seats missing, so no deal is requested.
                if (players != null) {
                    all_present = true;
                    for (int i = 0; i < players.length; i++) {
                        if (players[i] == null) {
                            all_present = false;
                        }
                    }
                }

                if (all_present) {
                    controller.findDeal(nextSeat);
                    // Rotates the starting seat for the next deal; for example, 3 becomes 0.
                    nextSeat++;
                    nextSeat %= 4;
                }
            }
        } else if (gameState != null && i_am_the_host) {
            // With a deal in progress, the host rebroadcasts the state and then the gameSet value
            // as a type-31 message.
            sendState();
            if (controller.gameClient.getPlayerId().equals(controller.getHostId())) {
                byte[] bytes = String.valueOf(controller.gameSet).getBytes();
                controller.sendPacket(new MessagePacket(31, bytes));
            }
        }
    }

    private static boolean isComplete(byte[] cards) {
        boolean complete = true;
        // An empty array counts as complete.
        for (int i = 0; i < cards.length; ++i) {
            if (cards[i] < 0) { // a negative value marks a card not yet played
                complete = false;
                break;
            }
        }
        return complete;
    }

    /**
     * Returns the seat winning trick index so far: the highest trump if any was played, else the
     * highest card of the suit the leader played. trickLeader recurses through every earlier
     * trick, so the cost grows with the index. Returns -1 when no card of the led suit is found,
     * since -1 % 4 stays -1 in Java.
     */
    private int trickWinner(int index) {
        byte[] trick = getTrick(index);
        int leaderIndex = trickLeader(index);
        int ledSuit = trick[leaderIndex] / 13;
        // The trump suit is the contract's strain, contract % 5.
        int trump = gameState.contract % 5;
        int trumpIndex = indexOfHighestInSuit(trick, trump);
        int ledIndex = indexOfHighestInSuit(trick, ledSuit);
        return trumpIndex != -1 ? trumpIndex % 4 : ledIndex % 4;
    }

    private int trickLeader(int index) {    // return: -1 | [0,3]
        // Trick 0 is led by the seat after the declarer, and each later trick by the previous
        // trick's winner.
        return index > 0 ? trickWinner(index - 1) : firstPlayer();
    }

    private int countContractTricks() {
        int n = 0;
        int declarer = contractPlayer;
        int partner = contractPartner;
        // Only completed tricks are counted, so a partly played last trick is left out.
        int count = getTrickCount();
        for (int i = 0; i < count; ++i) {
            int winner = trickWinner(i);
            if (winner == declarer || winner == partner) {
                n++;
            }
        }
        return n;
    }

    private void truncateMoves(int index) {
        // retain all moves from the first up to and including trick 'index'
        byte[] moves = new byte[(index + 1) * 4];
        for (int i = 0; i < moves.length; ++i) {
            moves[i] = gameState.moves[i];
        }
        gameState.moves = moves;
    }

    private void sendState() {
        var codec = new DealCodec();
        byte[] gsData = codec.serialize(gameState);

        controller.sendPacket(new GameStateMessage(gsData));
	}

    private int callCount() {
        return gameState.bidding != null ? gameState.bidding.length : 0;
    }

    private int firstPlayer() {
        if (contractPlayer == -1) {
            throw new RuntimeException("contract_player_position == -1");
        }
        // The opening lead belongs to the seat after the declarer; declarer 3 gives seat 0.
        return (contractPlayer + 1) % 4;
    }

    private int currentTrickWinner() {
        return trickWinner(getCurrentTrick());
    }

    // true if there are no moves yet or the last trick holds four cards
    private boolean isBetweenTricks() {
        boolean ret = true;
        if (gameState.moves != null) {
            // Only the newest trick's four slots are checked.
            for (int i = gameState.moves.length - 1; i >= gameState.moves.length - 4; i--) {
                if (gameState.moves[i] < 0) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Counts completed tricks won by seats 0 and 2, whichever side declared.
     */
    public final int countNorthSouthTricks() {
        int count = 0;
        int north = 2;
        int south = 0;
        int size = getTrickCount();
        for (int i = 0; i < size; ++i) {
            int winner = trickWinner(i);
            if (winner == north || winner == south) {
                count++;
            }
        }
        return count;
    }

    /**
     * Claims input_tricks of the remaining tricks for the declaring side. With 5 won and 3
     * claimed, the result is 8. A claim above the remaining count is ignored.
     */
    public final void makeDeclarerClaim(int input_tricks) {
        // Only completed tricks count as played, so a partly played trick can still be claimed. A
        // claim that is too large changes nothing and sends nothing.
        int contract_tricks = countContractTricks();
        int max_tricks_possible = 13 - getTrickCount();
        if (input_tricks <= max_tricks_possible) {
            gameState.declaringTricks = contract_tricks + input_tricks;
            sendState();
        }
    }

    // the defenders claim 'input_tricks' of the remaining tricks
    public final void makeDefenderClaim(int input_tricks) {
        int played = getTrickCount();
        int defender_tricks = played - countContractTricks();
        if (input_tricks <= 13 - played) {
            // Example: 8 tricks played with 5 to the declaring side leaves the defenders 3, so a
            // claim of 4 records 13 - (3 + 4) = 6.
            gameState.declaringTricks = 13 - (defender_tricks + input_tricks);
            sendState();
        }
    }

    public final void onStateMessage(MessagePacket update) {
        System.out.println("zzzzzzzzzzz, GamePlay, check()");

        var codec = new DealCodec();
        BoardData gs = codec.parse(update.data);
        // Unparsable or malformed data is dropped without notice.
        if (gs == null || !isWellFormed(gs)) {
            return;
        }
        System.out.println("gs.ftable_id: " + Long.toHexString(gs.id));
        // A state for a different deal than the current one throws instead of replacing it.
        if (gameState != null && gameState.id != gs.id) {
            throw new RuntimeException("game_state.gs_id != gs.gs_id");
        }
        if (gameState == null || gameState.id == gs.id) {
            if ("MAIN_ROOM".equals(controller.getRoomId())) { // Is this the main room?
                return;
            }
            // Room ids are hexadecimal; a non-hex id makes Long.parseLong throw
            // NumberFormatException.
            long room_id = Long.parseLong(controller.getRoomId(), 16);
            if (gs.id == room_id) {
                if (gs.id != room_id) {
                    throw new RuntimeException("gs.gs_id != room_id");
                }

                // From here gs and gameState are the same object, so the declaringTricks writes
                // below also land in gameState.
                gameState = gs;

                if (gs.contract != -1) {
                    // Declarer and dummy are derived from the received auction rather than read
                    // from gs.declarer.
                    contractPlayer = BridgeConstants.findDeclarer(gs);
                    contractPartner = BridgeConstants.partnerSeat(contractPlayer);
                    if(contractPlayer == -1) {
                        System.out.println("gs.bidding" + Arrays.toString(gs.bidding)+"");
                        System.out.println("gs.contract" + gs.contract);
                        System.out.println("gs.opener" + gs.opener);
                    }
                }

                if (gs.bidding == null) {
                    controller.notifyRoomObservers();
                }

                if (gameState.contract != BridgeConstants.NO_CONTRACT) {
                    controller.notifyRoomObservers();
                }

                // Trick 12 with all four cards placed means all 13 tricks are done, so the
                // declaring side's count becomes the result.
                if (getCurrentTrick() == 12 && isBetweenTricks()) {
                    int contract_tricks = countContractTricks();
                    System.out.println("GAME. TRICKS: " + contract_tricks);
                    gs.declaringTricks = contract_tricks;
                }
                if (gameState.contract == BridgeConstants.NO_CONTRACT) {
                    // A passed-out deal records 0 tricks, which also marks it finished.
                    gs.declaringTricks = 0;
                }

                if (gs.declaringTricks != -1) {
                    // Any recorded result lets the host call addGameState and possibly start the
                    // next deal.
                    handlePlayers(controller.getPlayers());
                }
            }
        }

    }

    public final void onStateUpdate(Room room) {
        // A room update may fill the last empty seat, which lets the host start a deal.
        handlePlayers(room.seats);
    }

    /**
     * Starts a deal with no contract, declarer or result (-1) and broadcasts it. opener also
     * sets the next rotation seat.
     */
    public final void startGame(final String[] player_map, final byte[] shuffle, final int opener) {
        var gs = new BoardData();
        // The deal id is the room id read as hexadecimal, which onStateMessage later requires of
        // every state.
        gs.id = Long.parseLong(controller.getRoomId(), 16);
        gs.players = player_map;

        nextSeat = opener;

        gs.shuffle = shuffle;
        gs.opener = opener;
        gs.contract = -1;
        gs.declarer = -1;
        gs.declaringTricks = -1;
        gameState = gs;

        sendState();
	}

    /**
     * Checks and places card for seat player, then broadcasts the state. The caller must be on
     * turn, or be the declarer while dummy is on turn. During an unfinished trick, a player still
     * holding the led suit must follow it; leading a new trick accepts any card. Returns whether
     * the card was placed.
     */
    public final boolean playCard(final int card, final int player) {

        var valid = false;

        final int my_index = controller.getMyPlayerIndex();
        // Throws through firstPlayer if no declarer is known yet.
        final int on_turn = getNextPlayer();
        var ok = false;
        if (my_index == on_turn) {
            ok = true;
        } else {
            if (contractPlayer == my_index && on_turn == contractPartner) {
                ok = true;
            } else {
                System.out.println("not on turn, move: " + card + ", player: " + player);
            }
        }
        if (ok) {
            // check if the move is valid
            ok = true;
            final byte[] trick = getTrick(getCurrentTrick());

            if (trick != null) {
                boolean isComplete = isComplete(trick);
                if (isComplete == false) {
                    int leaderIndex = trickLeader(getCurrentTrick());
                    int led_suit = trick[leaderIndex] / 13;
                    int played_suit = card / 13;
                    // a player holding the led suit must follow it
                    for (int i = player * 13; i < player * 13 + 13; i++) {
                        boolean players_hand_contains_leading_suit = false;
                        boolean card_is_shown = false;
                        // A card counts as still held only when it appears nowhere in moves.
                        for (int j = 0; j < gameState.moves.length; j++) {
                            if (gameState.moves[j] == gameState.shuffle[i]) {
                                card_is_shown = true;
                                break;
                            }
                        }
                        if (!card_is_shown && gameState.shuffle[i] / 13 == led_suit) {
                            players_hand_contains_leading_suit = true;
                        }
                        if (players_hand_contains_leading_suit && played_suit != led_suit) {
                            ok = false;
                            break;
                        }
                    }
                }
            }
            // place the card if it is valid

            valid = ok;

            if (ok) {
                // A new trick first gets four empty slots, so getCurrentTrick then points at it
                // when the slot index is computed.
                if (isBetweenTricks()) {
                    final var empty_trick = new byte[]{-1, -1, -1, -1};
                    if (gameState.moves == null) {
                        gameState.moves = empty_trick;
                    } else {
                        var new_moves = new byte[gameState.moves.length + 4];
                        System.arraycopy(gameState.moves, 0, new_moves, 0, gameState.moves.length);
                        System.arraycopy(empty_trick, 0, new_moves, gameState.moves.length, 4);
                        gameState.moves = new_moves;
                    }
                }
                // The slot is chosen by the player argument, not by on_turn.
                gameState.moves[getCurrentTrick() * 4 + player] = (byte) card;
                sendGameState(gameState);
            } else {
                System.out.println("invalid, move: " + card + ", player: " + player);
            }
        }
        return valid;
    }

    public final int getDeclarer() {
        return contractPlayer;
    }

    // adds a call to the auction
    public final void addCall(final int call) {

        // A double or redouble as the very first call is ignored. Every accepted call is appended
        // and broadcast, even when it closes the auction.
        if (gameState.bidding == null && (call == BridgeConstants.DOUBLE || call == BridgeConstants.REDOUBLE)) {
            return;
        }

        int len = callCount();
        final var new_calls = new byte[len + 1];
        for (int i = 0; i < len; ++i) {
            new_calls[i] = gameState.bidding[i];
        }
        new_calls[len] = (byte) call;
        gameState.bidding = new_calls;
        len = callCount();

        // Checked before the three-pass rule, which would also match four passes and set the
        // contract to -1.
        if (len == 4 && gameState.bidding[0] == BridgeConstants.PASS && gameState.bidding[1] == BridgeConstants.PASS && gameState.bidding[2] == BridgeConstants.PASS && gameState.bidding[3] == BridgeConstants.PASS) {
            gameState.contract = BridgeConstants.NO_CONTRACT;
        } else if (len > 3
                && gameState.bidding[len - 1] == BridgeConstants.PASS
                && gameState.bidding[len - 2] == BridgeConstants.PASS
                && gameState.bidding[len - 3] == BridgeConstants.PASS) {
            // final contract
            gameState.contract = lastBid(gameState.bidding);
            gameState.declarer = BridgeConstants.findDeclarer(gameState);
        }
        // Reaching 34 calls closes the auction with the last bid, whatever the final calls are.
        if (len == 34) {
            // final contract
            gameState.contract = lastBid(gameState.bidding);
            gameState.declarer = BridgeConstants.findDeclarer(gameState);
        }

        sendGameState(gameState);
    }

    public final int getDummy() {
        return contractPartner;
    }

    /**
     * Returns -1 once a result is recorded. Before a contract exists it returns the next bidder.
     */
    public final int getNextBidder() { // return: 0,1,2,3  ||  -1
        // Once a contract exists, this returns the card-play turn from getNextPlayer.
        int next_player = -1;
        if (gameState != null
                && gameState.declaringTricks == -1) {
            if (gameState.contract == -1) {    // uncommitted bidding
                next_player = BridgeConstants.getNextBidder(gameState);
            } else {        // committed bidding
                next_player = getNextPlayer();
            }
        }

        return next_player;
    }

    /**
     * Returns a copy of the four seat slots of trick index, or null when there are no moves. An
     * index out of range throws.
     */
    public final byte[] getTrick(int index) {
        // Each call returns a new array, so writes to it leave moves unchanged until they are
        // copied back.
        final byte[] trick = gameState.moves == null ? null : new byte[4];
        if (trick != null) {
            for (int i = 0; i < 4; ++i) {
                trick[i] = gameState.moves[index * 4 + i];
            }
        }
        return trick;
    }

    /**
     * Returns the seat due to play. Before any card, that is the seat after the declarer; after a
     * finished trick, it is the trick's winner. Otherwise it is the first empty slot, stepping up
     * by seat number mod 4 from the current winner. Throws when the newest trick holds no card or
     * has no winner.
     */
    public final int getNextPlayer() { // return: 0,1,2,3  ||  -1
        int next_player;
        final byte[] trick = getTrick(getCurrentTrick());
        boolean all_empty;
        if (trick == null) {
            next_player = firstPlayer();
        } else {
            all_empty = trick[0] == -1 && trick[1] == -1 && trick[2] == -1 && trick[3] == -1;
            if (all_empty) {
                String s = " moves: " + Arrays.toString(gameState.moves);
                System.out.println(s);
                throw new RuntimeException(s);
            } else {
                int winner = currentTrickWinner();
                if (winner == -1) {
                    final String s = " moves: " + Arrays.toString(gameState.moves);
                    System.out.println(s);
                    currentTrickWinner();
                    throw new RuntimeException("(ltw == -1)");
                } else {
                    boolean round_complete = isComplete(trick);
                    if (round_complete == true) {
                        next_player = winner;
                    } else { // first seat after the current winner that has not played yet
                        next_player = -1;
                        for (int i = 0; i < trick.length; ++i) {
                            // Played seats run on from the leader and the winner is among them, so
                            // stepping from the winner finds the next seat. Example: leader 1 and
                            // winner 2 with seat 3 empty give 3.
                            int seat = (winner + i) % 4;
                            if (trick[seat] == -1) {
                                next_player = seat;
                                break;
                            }
                        }
                        if (next_player == -1) {
                            next_player = firstPlayer();
                        }
                    }
                }
            }
        }
        return next_player;
    }

    /**
     * Takes back the last card played by player_index and every card played after it, then
     * broadcasts. Later tricks are discarded, and a trick left empty is dropped. If no trick
     * remains, moves becomes null. A player who has not played leaves the state unchanged and
     * nothing is sent.
     */
    public final void undoMoves(int player_index) {
        if (gameState.moves != null) {
            int trick_index = findLastTrickOf(player_index);
            if (trick_index != -1) {
                int leader = trickLeader(trick_index);
                byte[] round = getTrick(trick_index);
                int distance = (player_index + 4 - leader) % 4; // distance from the player who led the trick
                System.out.println("undo moves, ruond: " + Arrays.toString(round));
                System.out.println("undo moves, first_player_index: " + leader);
                System.out.println("undo moves, d: " + distance);
                System.out.println("undo moves, rnd: " + trick_index);
                System.out.println("undo moves, player: " + player_index);
                // Example: leader 1 and player 3 give distance 2, so seats 3 and 0 are cleared.
                for (int i = 0; i < 4 - distance; i++) { // this player and those after him in the trick
                    round[(i + player_index) % 4] = -1;
                }

                boolean empty = round[0] == -1 && round[1] == -1 && round[2] == -1 && round[3] == -1;
                System.out.println("undo moves, r: " + empty);
                if (empty) {
                    // Dropping the emptied trick and truncating to the previous index keeps all
                    // earlier tricks intact.
                    trick_index -= 1; // drop this round.
                } else {
                    // The cleared slots go back into moves before truncation cuts off any later
                    // tricks.
                    gameState.moves[trick_index * 4 + 3] = round[3];
                    gameState.moves[trick_index * 4 + 2] = round[2];
                    gameState.moves[trick_index * 4 + 1] = round[1];
                    gameState.moves[trick_index * 4 + 0] = round[0];
                }

                if (trick_index < 0) {
                    gameState.moves = null;
                } else {
                    truncateMoves(trick_index);
                }

                String s = "undo moves: " + Arrays.toString(gameState.moves);
                System.out.println(s);

                sendState();
            }
        }
    }

    public final int getCurrentTrick() {
        // returns -1 if there are no moves
        return gameState.moves == null ? -1 : gameState.moves.length / 4 - 1;
    }

    /**
     * player_index must be 0..3. Tricks are scanned from the newest back, so the latest one wins.
     */
    public final int findLastTrickOf(int player_index) {    // -1 if the player has not played yet
        int trick_index = -1;
        if (gameState != null && gameState.moves != null) {
            int last_trick = gameState.moves.length / 4 - 1;
            for (int i = last_trick; i >= 0; --i) {
                int slot = i * 4 + player_index;
                if (gameState.moves[slot] != -1) {
                    trick_index = i;
                    break;
                }
            }
        }
        return trick_index;
    }

    /**
     * Counts completed tricks only; 12 entries with a partly filled last trick give 2.
     */
    public final int getTrickCount() {
        int count;
        if (gameState.moves == null) {
            count = 0;
        } else {
            count = gameState.moves.length / 4;
            byte[] trick = getTrick(getCurrentTrick());
            if (!isComplete(trick)) {
                count--; // the last trick is not finished yet
            }
        }
        return count;
    }

    /**
     * Returns whichever of declarer and dummy played most recently: the one with the later trick
     * or, within the same trick, the one seated further after its leader. Returns -1 when neither
     * has played or when there are no moves.
     */
    public final int getLastContractSeat() {
        int player = -1;
        if (gameState != null && gameState.moves != null) {
            int declarer_last_trick = findLastTrickOf(contractPlayer);
            int partner_last_trick = findLastTrickOf(contractPartner);
            if (declarer_last_trick > partner_last_trick) {
                player = contractPlayer;
            } else {
                if (partner_last_trick > declarer_last_trick) {
                    player = contractPartner;
                } else {
                    if (declarer_last_trick == partner_last_trick && declarer_last_trick != -1) {
                        int leader = trickLeader(declarer_last_trick);
                        int declarer_distance = (contractPlayer + 4 - leader) % 4;
                        int partner_distance = (contractPartner + 4 - leader) % 4;
                        player = declarer_distance > partner_distance ? contractPlayer : contractPartner;
                    }
                }
            }
        }
        return player;
    }
}
