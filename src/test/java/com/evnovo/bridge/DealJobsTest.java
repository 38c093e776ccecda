/*
 * Drives four logged-in game screens through whole bridge deals by simulated taps and checks that
 * they stay in step. table builds the shared fixture, seating the host south and three players
 * west, north and east, so array index equals seat. Each helper acts on the screen of the seat on
 * turn, read from the first screen's GamePlay. It then waits with Wait.until on synced, which
 * compares shuffle, bidding, moves, contract and declaring tricks across all four and checks that
 * every table view shows them. Each test step therefore starts only once all four agree.
 */
package com.evnovo.bridge;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evnovo.Wait;
import com.evnovo.canvas.ViewHost;
import com.evnovo.gb.chat.ChatDialog;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.room.GamePlay;
import com.evnovo.gs.bridge.ui.TableSpots;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.deal.DealCodec;
import com.evnovo.gs.obj.DealObj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14-J19 at a table of four game screens: the deal, bids and cards by tapping the table, claim, undo, redeal; the table's buttons. */
@RunWith(RobolectricTestRunner.class)
public class DealJobsTest extends GameJobs {
    /**
     * contract holds a call code, so ONE_S also serves as the expected contract.
     */
    static final int P = BridgeConstants.PASS, X = BridgeConstants.DOUBLE, ONE_NT = 4, ONE_S = 3;

    /** The host opens a table from the rooms list and sits south; three more players take W, N, E through the list. */
    GameActivity[] table() {
        GameActivity[] g = new GameActivity[4];
        GameActivity host = g[0] = login("Hos");
        click(screen(host), R.id.btn_create_room);
        Wait.until("host at his table", () -> host.game.getRoomType() == 2 && showsTable(host));
        String id = host.game.getRoomId();
        tap(host, host.tableView.seatLabels[0].bounds);
        Wait.until("host south", () -> host.game.getMyPlayerIndex() == 0);
        // Indexed by seat; slot 0 is unused because the host is already south.
        int[] join = {0, R.id.btn_join_west, R.id.btn_join_north, R.id.btn_join_east};
        for (int s = 1; s < 4; s++) {
            GameActivity a = g[s] = login("Pl" + s);
            // Copy of s for the lambdas, which need an effectively final variable.
            int seat = s;
            ListView rooms = (ListView) a.findViewById(R.id.games_List);
            // The joining screen must list the table before its row can be clicked; a negative
            // rowOf means not listed yet.
            Wait.until("table listed", () -> LobbyJobsTest.rowOf(rooms, id) >= 0);
            clickRow(rooms, LobbyJobsTest.rowOf(rooms, id));
            click(dialog(RoomInfoDialog.class).getWindow().getDecorView(), join[s]);
            Wait.until("seat " + s, () -> a.game.getMyPlayerIndex() == seat && showsTable(a));
        }
        // The fourth seat starts the deal, so this also waits for the first shuffle to reach every
        // screen.
        Wait.until("a deal on all four tables", () -> synced(g));
        return g;
    }

    static GamePlay play(GameActivity g) {
        return g.game.gamePlay;
    }

    static BoardData state(GameActivity g) {
        return g.game.gamePlay.gameState;
    }

    static int played(GameActivity g) {
        return BridgeConstants.countPlayedCards(state(g));
    }

    /** All four hold one state, have worked out its declarer, and their tables show it. */
    static boolean synced(GameActivity[] g) {
        // Each screen's state is compared to g[0]'s by content. A null state or table view counts
        // as not synced, so Wait.until keeps polling instead of failing.
        BoardData a = state(g[0]);
        for (GameActivity x : g) {
            BoardData b = state(x);
            // A contract of -1 means bidding is still open, so each screen's declarer is checked
            // only once a contract exists.
            if (a == null || b == null || x.tableView == null || !Arrays.equals(a.shuffle, b.shuffle)
                    || !Arrays.equals(a.bidding, b.bidding) || !Arrays.equals(a.moves, b.moves) || a.contract != b.contract
                    || a.declaringTricks != b.declaringTricks || !TableSpots.shows(x.tableView, b)
                    || b.contract != -1 && play(x).getDeclarer() != BridgeConstants.findDeclarer(b))
                return false;
        }
        return true;
    }

    /**
     * The shuffle must differ from old, so a screen still on the finished deal does not count.
     */
    static boolean newDeal(GameActivity[] g, byte[] old) {
        return synced(g) && state(g[0]).bidding == null && !Arrays.equals(old, state(g[0]).shuffle);
    }

    /**
     * Sends only ACTION_DOWN at p[0], p[1] to the table's view.
     */
    static void touch(GameActivity g, float[] p) {
        ((ViewHost) g.tableView.surface).view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
    }

    static boolean panelOn(GameActivity g) {
        return g.tableView.biddingPanel != null && g.tableView.biddingPanel.isEnabled();
    }

    /** The seat on turn makes a call on its bid panel, the only enabled one. */
    static void call(GameActivity[] g, int call) {
        // The turn is read from g[0]. calls is the bidding length before the call, so the wait
        // ends when one more call is recorded or when bidding resets to null after a passed-out
        // deal.
        int seat = play(g[0]).getNextBidder();
        int calls = state(g[0]).bidding == null ? 0 : state(g[0]).bidding.length;
        // Fails at once if any panel other than the bidder's is on, or if his is off.
        for (int s = 0; s < 4; s++)
            assertEquals("panel on seat " + s, s == seat, panelOn(g[s]));
        for (float[] p : TableSpots.call(g[seat].tableView.biddingPanel, call))
            touch(g[seat], p);
        Wait.until("call " + BridgeConstants.bidName(call), () -> synced(g)
                && (state(g[0]).bidding == null || state(g[0]).bidding.length == calls + 1));
    }

    /** 1NT by the dealer, passed out by the others. */
    static void oneNoTrump(GameActivity[] g) {
        for (int c : new int[] {ONE_NT, P, P, P})
            call(g, c);
    }

    /** Unplayed cards of a seat, in deal order. */
    static List<Integer> hand(BoardData s, int seat) {
        List<Integer> h = new ArrayList<Integer>();
        // Seat s holds shuffle[13s] to shuffle[13s+12], e.g. west, seat 1, holds shuffle[13..25];
        // a card counts as played if it appears anywhere in moves.
        for (int i = seat * 13; i < seat * 13 + 13; i++) {
            boolean out = false;
            for (int j = 0; s.moves != null && j < s.moves.length; j++)
                out |= s.moves[j] == s.shuffle[i];
            if (!out)
                h.add((int) s.shuffle[i]);
        }
        return h;
    }

    /** Taps card twice (lift, play) in seat's hand on screen a. */
    static void tapCard(GameActivity a, int seat, int card) {
        float[] p = TableSpots.card(a.tableView, seat, card);
        assertNotNull("card " + card + " of seat " + seat + " on the table", p);
        touch(a, p);
        touch(a, p);
    }

    /** The seat on turn taps a card of the led suit if it holds one (the declarer taps the dummy's); returns it. */
    static int playOne(GameActivity[] g) {
        GamePlay gp = play(g[0]);
        int seat = gp.getNextPlayer(), n = played(g[0]), card = -1, led = -1;
        // n % 4 is the number of cards already in the current trick; 0 means this seat leads.
        if (n % 4 != 0) {
            byte[] trick = gp.getTrick(gp.getCurrentTrick());
            // The leader sits n % 4 seats before the seat on turn, e.g. two cards down with seat 3
            // on turn gives (3 + 4 - 2) % 4 = 1; card / 13 is its suit.
            led = trick[(seat + 4 - n % 4) % 4] / 13;
        }
        // Keeps the first card, switching to the first one of the led suit when there is one; led
        // -1 matches nothing, so a leader plays his first card.
        for (int c : hand(gp.gameState, seat))
            if (card == -1 || c / 13 == led && card / 13 != led)
                card = c;
        tapCard(g[seat == gp.getDummy() ? gp.getDeclarer() : seat], seat, card);
        // moves null also ends the wait, for the last card, after which the next deal clears
        // moves.
        Wait.until("card " + card, () -> synced(g) && (state(g[0]).moves == null || played(g[0]) == n + 1));
        return card;
    }

    /** J14: the fourth seated player starts a deal (FIND_DEAL, else random); each table shows its own 13 cards face up. */
    @Test
    public void dealStartsWhenFourSitAndHandsShow() {
        GameActivity[] g = table();
        BoardData d = state(g[0]);
        assertNull(d.bidding);
        assertNull(d.moves);
        assertEquals(-1, d.contract);
        // Sorting a copy must give exactly 0 to 51, so the shuffle is one full deck with no repeat
        // or gap.
        byte[] deck = d.shuffle.clone();
        Arrays.sort(deck);
        for (int i = 0; i < 52; i++)
            assertEquals(i, deck[i]);
        for (int s = 0; s < 4; s++) {
            assertEquals(id(g[s]), d.players[s]);
            for (int o = 0; o < 4; o++)
                assertEquals(o == s, g[s].tableView.handSet.seats[o].faceUp);
            for (int c : hand(d, s))
                assertNotNull(TableSpots.card(g[s].tableView, s, c));
            // Only the opener's bid panel starts on.
            assertEquals(s == d.opener, panelOn(g[s]));
        }
    }

    /** J15: four passes pass the deal out and the next one starts; then 1S, DBL, 3 passes: 1S by the dealer on all four. */
    @Test
    public void bidsByTapInTurnGiveContractFourPassesDealAgain() {
        GameActivity[] g = table();
        byte[] first = state(g[0]).shuffle;
        for (int i = 0; i < 4; i++)
            call(g, P);
        Wait.until("next deal", () -> newDeal(g, first));

        // Read from the new deal, since the opener can differ between deals.
        int dealer = state(g[0]).opener;
        call(g, ONE_S);
        call(g, X);
        // Checked on north's screen, g[2]: 1S shown with a spade sign, and DBL.
        assertTrue(TableSpots.texts(g[2].tableView).containsAll(Arrays.asList("1\u2660", "DBL")));
        call(g, P);
        call(g, P);
        // After 1S, DBL, P, P the auction is still open; the third pass closes it.
        assertEquals(-1, state(g[0]).contract);
        call(g, P);
        for (GameActivity a : g) {
            assertEquals(ONE_S, state(a).contract);
            assertEquals(dealer, play(a).getDeclarer());
            // The dummy sits opposite the declarer, e.g. dealer 3 gives dummy 1 and next bidder 0.
            assertEquals((dealer + 2) % 4, play(a).getDummy());
            assertEquals((dealer + 1) % 4, play(a).getNextBidder());
            assertFalse(panelOn(a));
        }
    }

    /** J16: cards by tap; the dummy's own screen and off-suit cards are refused; tricks go to the highest of the led suit; the result is stored and the next deal starts. */
    @Test
    public void cardsByTapFollowSuitWinTricksAndResultIsStored() {
        GameActivity[] g = table();
        oneNoTrump(g);
        // With 1NT passed out, the dealer declares, the seat after him leads and the dummy sits
        // opposite.
        int decl = play(g[0]).getDeclarer(), dummy = (decl + 2) % 4, seat = (decl + 1) % 4;
        byte[] deal = state(g[0]).shuffle.clone();
        List<Integer> dh = hand(state(g[0]), dummy);
        // Picks a lead in a suit the dummy holds along with another suit, so the off-suit tap can
        // be tried; get throws NoSuchElementException when a deal has no such lead.
        int lead = hand(state(g[0]), seat).stream().filter(c -> dh.stream().anyMatch(o -> o / 13 == c / 13)
                && dh.stream().anyMatch(o -> o / 13 != c / 13)).findFirst().get();
        int led = lead / 13;
        tapCard(g[seat], seat, lead);
        Wait.until("opening lead", () -> synced(g) && played(g[0]) == 1);
        int follow = dh.stream().filter(x -> x / 13 == led).findFirst().get();
        int other = dh.stream().filter(x -> x / 13 != led).findFirst().get();
        tapCard(g[dummy], dummy, follow);
        tapCard(g[decl], dummy, other);
        // Both refused taps are checked at once, without waiting: only the lead is played on
        // either screen.
        assertEquals(1, played(g[dummy]));
        assertEquals(1, played(g[decl]));
        tapCard(g[decl], dummy, follow);
        Wait.until("dummy's card", () -> synced(g) && played(g[0]) == 2);

        // trick is indexed by seat and overwritten each round; leader starts as the opening
        // leader.
        int[] trick = new int[4];
        trick[seat] = lead;
        trick[dummy] = follow;
        int ns = 0, ew = 0, leader = seat;
        // n counts cards already played, from 2 after the lead and the dummy's card; n % 4 == 3
        // marks a trick's fourth card.
        for (int n = 2; n < 52; n++) {
            int next = play(g[0]).getNextPlayer();
            trick[next] = playOne(g);
            if (n % 4 == 3) {
                int win = leader;
                // The highest card of the led suit wins by raw value, with no trump in 1NT. E.g.
                // if 14 is led and 20, 3 and 16 follow, then 14, 20 and 16 share suit 1 and 3 is
                // suit 0, so the seat with 20 wins.
                for (int s = 0; s < 4; s++)
                    if (trick[s] / 13 == trick[leader] / 13 && trick[s] > trick[win])
                        win = s;
                // Even seats, south 0 and north 2, score for NS; odd seats score for EW.
                if (win % 2 == 0)
                    ns++;
                else
                    ew++;
                leader = win;
                // After the last trick the deal ends, so there is no next player to check.
                if (n < 51)
                    for (GameActivity a : g)
                        assertEquals(win, play(a).getNextPlayer());
                // After the first trick, west's screen, g[1], shows both counts.
                if (n == 3)
                    assertTrue(TableSpots.texts(g[1].tableView).containsAll(Arrays.asList("NS tricks: " + ns, "EW tricks: " + ew)));
            }
        }
        Wait.until("next deal", () -> newDeal(g, deal));

        List<?> rows = storedDeals(g[0]);
        assertEquals(1, rows.size());
        DealObj row = (DealObj) rows.get(0);
        BoardData stored = DealCodec.parse(row.gs_data);
        assertArrayEquals(deal, stored.shuffle);
        assertEquals(52, BridgeConstants.countPlayedCards(stored));
        // The declaring side's tally: NS when decl is even, EW when odd.
        assertEquals(decl % 2 == 0 ? ns : ew, stored.declaringTricks);
        assertTrue(row.result, row.result.startsWith("1NT"));
    }

    /** The table's stored deals (GET_GS_FROM_TABLE of the current set), as the score dialog gets them. */
    static List<?> storedDeals(GameActivity host) {
        // Tapping the status panel opens the score dialog, whose items become a Vector once
        // loaded.
        tap(host, host.tableView.statusPanel.bounds);
        ScoreDialog scores = dialog(ScoreDialog.class);
        Wait.until("stored deals", () -> scores.scoreAdapter.items instanceof Vector);
        // Dismissing keeps the adapter, so its items can still be returned.
        scores.dismiss();
        return scores.scoreAdapter.items;
    }

    /** J17: the declarer claims the 12 tricks left after one; both defenders accept; the result is stored and all four go on. */
    @Test
    public void claimAcceptedByDefendersEndsTheDeal() {
        GameActivity[] g = table();
        oneNoTrump(g);
        int decl = play(g[0]).getDeclarer();
        for (int i = 0; i < 4; i++)
            playOne(g);
        // The first trick's winner leads next; the same parity as decl means the declaring side
        // won it.
        int won = play(g[0]).getNextPlayer() % 2 == decl % 2 ? 1 : 0;
        byte[] deal = state(g[0]).shuffle.clone();

        tap(g[decl], g[decl].tableView.claimButton.bounds);
        AlertDialog claim = dialog(AlertDialog.class);
        assertSame(g[decl], owner(claim));
        // 13 rows; the question the defenders then see confirms that row 12 means 12 tricks.
        assertEquals(13, claim.getListView().getAdapter().getCount());
        clickRow(claim.getListView(), 12);
        String ask = "The player claims 12 of the remaining tricks.\n Do you accept?";
        press(alert(g[(decl + 1) % 4], ask), AlertDialog.BUTTON_POSITIVE);
        press(alert(g[(decl + 3) % 4], ask), AlertDialog.BUTTON_POSITIVE);
        // The dummy, opposite the declarer, is not asked.
        assertNull(findAlert(g[(decl + 2) % 4], ask));
        Wait.until("next deal on all four", () -> newDeal(g, deal));

        List<?> rows = storedDeals(g[0]);
        assertEquals(1, rows.size());
        BoardData stored = DealCodec.parse(((DealObj) rows.get(0)).gs_data);
        assertEquals(won + 12, stored.declaringTricks);
        assertEquals(4, BridgeConstants.countPlayedCards(stored));
    }

    /** J18: a defender who played asks undo; the declarer accepts; his card leaves the trick on all four and it is his turn again. */
    @Test
    public void undoAcceptedTakesTheCardBack() {
        GameActivity[] g = table();
        oneNoTrump(g);
        // asker is the seat before the declarer, who plays the third card of the first trick after
        // the lead and the dummy.
        int decl = play(g[0]).getDeclarer(), asker = (decl + 3) % 4;
        playOne(g);
        playOne(g);
        // The moves before the asker's card, to compare once it is taken back.
        byte[] two = state(g[0]).moves.clone();
        playOne(g);

        tap(g[asker], g[asker].tableView.undoButton.bounds);
        AlertDialog wait = alert(g[asker], "Undo request sent, waiting response.");
        press(alert(g[decl], id(g[asker]) + " has requested undo. Do you accept?"), AlertDialog.BUTTON_POSITIVE);
        Wait.until("card taken back on all four", () -> synced(g) && played(g[0]) == 2);
        assertArrayEquals(two, state(g[0]).moves);
        for (GameActivity a : g)
            assertEquals(asker, play(a).getNextPlayer());
        // The asker's waiting alert closes once the undo is done.
        assertFalse(wait.isShowing());
    }

    /** J19: west asks a redeal; both opponents (not the partner) are asked; on yes a new deal reaches all four. */
    @Test
    public void redealAcceptedDealsAgain() {
        GameActivity[] g = table();
        byte[] first = state(g[0]).shuffle.clone();
        // West, g[1], asks; south g[0] and north g[2] are his opponents, east g[3] his partner.
        tap(g[1], g[1].tableView.redealButton.bounds);
        press(alert(g[0], "Do you want redeal?"), AlertDialog.BUTTON_POSITIVE);
        press(alert(g[2], "Do you want redeal?"), AlertDialog.BUTTON_POSITIVE);
        assertNull(findAlert(g[3], "Do you want redeal?"));
        Wait.until("new deal on all four", () -> newDeal(g, first));
    }

    /** The table's buttons: own seat label edits the profile, another's shows his, table settings, chat, menu, scores. */
    @Test
    public void tableButtonsOpenTheirDialogs() {
        GameActivity a = login("Dee");
        click(screen(a), R.id.btn_create_room);
        Wait.until("at my table", () -> a.game.getRoomType() == 2 && showsTable(a));
        String table = a.game.getRoomId();
        // North joins by code as a bare BridgeGame rather than a screen, so only the host's screen
        // is driven.
        BridgeGame b = bare(Session.alias("Nor"), events());
        b.joinRoom(table, 2);
        tap(a, a.tableView.seatLabels[0].bounds);
        Wait.until("south, and north taken", () -> a.game.getMyPlayerIndex() == 0 && a.game.getPlayers()[2] != null
                && a.tableView.seatLabels[2] != null);

        // Tapping seat 0 again, now his own, opens the profile editor.
        tap(a, a.tableView.seatLabels[0].bounds);
        dialog(EditProfileDialog.class).dismiss();
        tap(a, a.tableView.seatLabels[2].bounds);
        Dialog profile = dialog(Dialog.class);
        assertNotNull(profile.findViewById(R.id.ll_profile));
        profile.dismiss();
        tap(a, a.tableView.tableButton.bounds);
        dialog(TableSettingsDialog.class).dismiss();
        tap(a, a.tableView.chatButton.bounds);
        dialog(ChatDialog.class).dismiss();
        tap(a, a.tableView.menuButton.bounds);
        dialog(GameMenuDialog.class).dismiss();
        tap(a, a.tableView.statusPanel.bounds);
        dialog(ScoreDialog.class).dismiss();
    }
}
