/*
 * Plays a bridge deal through GamePlay on a client connected to a silent loopback socket. A test
 * seats this client at a table another player hosts and starts a deal with a fixed layout. It then
 * bids, plays or writes moves directly and checks turn, tricks, claims, undo and the result. Some
 * values are read only after echo reloads the broadcast copy. Moves hold four slots per trick in
 * seat order, with -1 for a card not yet played.
 */
package com.evnovo.gs.bridge.room;

import static org.junit.Assert.*;

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.deal.DealCodec;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of one deal: auction, turn, follow suit, tricks, claims, undo and the result. */
public class GamePlayTest {

    static final int P = BridgeConstants.PASS, X = BridgeConstants.DOUBLE;
    /**
     * Seats 0 to 3 are south, west, north and east.
     */
    static final String[] IDS = {"sue", "wes", "nat", "eve"};

    /** Cards played in each trick by seat S, W, N, E: a whole deal of DEAL in 1NT by north, 6 tricks to N-S. */
    static final int[][] PLAY = {
        {40, 41, 42, 51}, {44, 45, 46, 47}, {48, 49, 50, 43}, {28, 29, 38, 27}, {32, 33, 34, 31},
        {36, 37, 30, 35}, {16, 25, 14, 15}, {20, 21, 18, 19}, {24, 17, 22, 23}, {12, 1, 2, 3},
        {8, 5, 6, 7}, {4, 9, 10, 11}, {0, 13, 26, 39}};

    ServerSocket server;
    Socket peer;
    BridgeGame game;
    GamePlay gp;

    @Before
    public void connect() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        game = new BridgeGame("127.0.0.1", server.getLocalPort());
        assertTrue(game.gameClient.connect("me"));
        peer = server.accept();
        gp = game.gamePlay;
    }

    @After
    public void close() throws Exception {
        game.gameClient.disconnect();
        peer.close();
        server.close();
    }

    /** Seats this client at table "1f" (hosted by another player). */
    void sitAt(int seat) {
        // A new table is joined on each call, so a test can move "me" to another seat mid-deal and
        // act for several players.
        Room table = new Room();
        table.id = "1f";
        table.type = 2;
        table.hostId = "host";
        table.seats = new Player[4];
        for (int i = 0; i < 4; i++)
            table.seats[i] = new Player(i == seat ? "me" : IDS[i], null);
        game.onRoomJoined(table);
    }

    /** Seat s holds the cards c with c % 4 == s (every suit in every hand). */
    static byte[] deal() {
        byte[] d = new byte[52];
        for (int i = 0; i < 52; i++)
            d[i] = (byte) (i % 13 * 4 + i / 13);
        return d;
    }

    /** The broadcast state as it comes back from the server. */
    void echo() {
        gp.onStateMessage(new MessagePacket(30, DealCodec.serialize(gp.gameState)));
    }

    void bid(int dealer, int... calls) {
        sitAt(0);
        gp.startGame(IDS.clone(), deal(), dealer);
        for (int c : calls)
            gp.addCall(c);
        echo();
    }

    void tricks(int n) {
        byte[] m = new byte[n * 4];
        for (int i = 0; i < m.length; i++)
            m[i] = (byte) PLAY[i / 4][i % 4];
        // Written straight into the state, so playCard's turn and suit checks never run.
        gp.gameState.moves = m;
    }

    @Test
    public void auctionInTurnEndsAfterThreePassesWithDeclarer() {
        sitAt(0);
        gp.startGame(IDS.clone(), deal(), 1);
        // A double with no bid before it is refused, leaving bidding null.
        gp.addCall(X);
        assertNull(gp.gameState.bidding);
        int[] calls = {P, 2, X, 7, P, P};
        for (int i = 0; i < calls.length; i++) {
            assertEquals((1 + i) % 4, gp.getNextBidder());
            gp.addCall(calls[i]);
            assertEquals(-1, gp.gameState.contract);
        }
        gp.addCall(P);
        // North made the first heart bid for N-S (call 2, 1H), so the 2H contract (7) is north's
        // and south is dummy.
        assertEquals(7, gp.gameState.contract);
        assertEquals(2, gp.gameState.declarer);
        echo();
        assertEquals(2, gp.getDeclarer());
        assertEquals(0, gp.getDummy());
        // After the echo the test expects east, on north's left, to be on turn.
        assertEquals(3, gp.getNextBidder());
    }

    @Test
    public void fourPassesPassTheDealOut() {
        bid(2, P, P, P);
        assertEquals(-1, gp.gameState.contract);
        assertEquals(1, gp.getNextBidder());
        gp.addCall(P);
        assertEquals(BridgeConstants.NO_CONTRACT, gp.gameState.contract);
        echo();
        assertEquals(0, gp.gameState.declaringTricks);
        assertEquals(-1, gp.getNextBidder());
    }

    /** 1H by north: east leads, south is dummy and north plays its cards; whoever holds the led suit follows. */
    @Test
    public void playKeepsTurnAndFollowSuit() {
        bid(1, P, 2, P, P, P);
        assertFalse(gp.playCard(40, 0));
        sitAt(3);
        assertTrue(gp.playCard(51, 3));
        assertEquals(0, gp.getNextPlayer());
        sitAt(2);
        // Playing for dummy, north may not play 28 while south still holds 40 of the led suit, and
        // north may not play west's card.
        assertFalse(gp.playCard(28, 0));
        assertTrue(gp.playCard(40, 0));
        assertEquals(1, gp.getNextPlayer());
        assertFalse(gp.playCard(41, 1));
        sitAt(1);
        assertTrue(gp.playCard(41, 1));
        sitAt(2);
        assertTrue(gp.playCard(42, 2));
        // Played in the order east, south, west, north, but stored by seat.
        assertArrayEquals(new byte[] {40, 41, 42, 51}, gp.gameState.moves);
        assertEquals(3, gp.getNextPlayer());
        assertEquals(1, gp.getTrickCount());
    }

    /** The highest card of the led suit wins unless a trump falls: the last trick is east's in NT, north's ruff in hearts. */
    @Test
    public void trickWinnerWithAndWithoutTrumps() {
        bid(1, P, 4, P, P, P);
        tricks(3);
        assertEquals(2, gp.getNextPlayer());
        assertEquals(1, gp.countNorthSouthTricks());
        tricks(13);
        assertEquals(3, gp.getNextPlayer());
        assertEquals(6, gp.countNorthSouthTricks());

        bid(1, P, 2, P, P, P);
        tricks(13);
        assertEquals(2, gp.getNextPlayer());
        assertEquals(7, gp.countNorthSouthTricks());
    }

    /** After 3 tricks (N-S 1, E-W 2) a claim counts won plus claimed tricks; more than remain is refused. */
    @Test
    public void claimsAddClaimedToWonTricks() {
        bid(1, P, 4, P, P, P);
        tricks(3);
        // Three tricks leave 10, so a claim of 11 is refused, and a claim of 10 gives N-S 1 + 10 =
        // 11.
        gp.makeDeclarerClaim(11);
        assertEquals(-1, gp.gameState.declaringTricks);
        gp.makeDeclarerClaim(10);
        assertEquals(11, gp.gameState.declaringTricks);
        // Reset to no result; E-W hold 2, so a defender claim of 3 gives them 5 and the declaring
        // side 13 - 5 = 8.
        gp.gameState.declaringTricks = -1;
        gp.makeDefenderClaim(11);
        assertEquals(-1, gp.gameState.declaringTricks);
        gp.makeDefenderClaim(3);
        assertEquals(8, gp.gameState.declaringTricks);
    }

    /** Undo takes back a seat's last card, the cards after it in that trick and every later trick. */
    @Test
    public void undoTakesBackCardsFromTheSeat() {
        bid(1, P, 4, P, P, P);
        tricks(2);
        // Trick 2 lacks north's card; east won trick 1 and led 47, so undoing south takes back 44
        // and west's 45 after it, while 47 stays.
        gp.gameState.moves[6] = -1;
        gp.undoMoves(0);
        assertArrayEquals(new byte[] {40, 41, 42, 51, -1, -1, -1, 47}, gp.gameState.moves);
        assertEquals(0, gp.getNextPlayer());
        // East led trick 2, so undoing east empties that trick and the array is cut back to trick
        // 1.
        gp.undoMoves(3);
        assertArrayEquals(new byte[] {40, 41, 42, 51}, gp.gameState.moves);
        assertEquals(3, gp.getNextPlayer());

        tricks(2);
        gp.gameState.moves[6] = -1;
        // North's last card is 42, played last in trick 1 under east's lead, so only it goes and
        // trick 2 is dropped whole.
        gp.undoMoves(2);
        assertArrayEquals(new byte[] {40, 41, -1, 51}, gp.gameState.moves);
        assertEquals(2, gp.getNextPlayer());
    }

    /** The 13th full trick sets the result: the tricks of the declaring side. */
    @Test
    public void thirteenthTrickSetsResult() {
        bid(1, P, 4, P, P, P);
        tricks(12);
        echo();
        // Twelve tricks leave the result open with east expected on turn; the thirteenth sets 6
        // and ends the turn at -1.
        assertEquals(-1, gp.gameState.declaringTricks);
        assertEquals(3, gp.getNextBidder());
        tricks(13);
        echo();
        assertEquals(6, gp.gameState.declaringTricks);
        assertEquals(-1, gp.getNextBidder());
    }
}
