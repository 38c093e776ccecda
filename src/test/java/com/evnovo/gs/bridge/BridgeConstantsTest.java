/*
 * Checks BridgeConstants' static helpers on hand-built BoardData, where an auction is a dealer, a
 * final contract and the calls in order. A bid's level is call / 5 + 1 and its strain call % 5, so
 * 13 is 3S and 34 is 7NT.
 */
package com.evnovo.gs.bridge;

import static org.junit.Assert.assertEquals;

import com.evnovo.gs.deal.BoardData;

import java.util.Locale;

import org.junit.Test;

public class BridgeConstantsTest {

    private static final int P = BridgeConstants.PASS, X = BridgeConstants.DOUBLE;

    private static BoardData auction(int opener, int contract, int... calls) {
        BoardData b = new BoardData();
        b.opener = opener;
        b.contract = contract;
        b.bidding = new byte[calls.length];
        for (int i = 0; i < calls.length; i++)
            b.bidding[i] = (byte) calls[i];
        return b;
    }

    /** The declarer is the partner who first named the final strain, counted from the dealer; doubles are skipped. */
    @Test
    public void declarerIsFirstOfTheSideToNameTheStrain() {
        // Dealer 0 bids 1H (2) and seat 2 raises to 4H (17), but seat 0 named hearts first for
        // that side. Next, seat 0's 1C (0) precedes seat 2's final 2C (5), so seat 0 declares
        // again.
        assertEquals(0, BridgeConstants.findDeclarer(auction(0, 17, 2, P, 17, P, P, P)));
        assertEquals(0, BridgeConstants.findDeclarer(auction(3, 5, P, 0, 3, 5, P, P, P)));
        // Seat 2 opens 1NT (4), and east's double names no strain, so seat 2 declares; four passes
        // give -1.
        assertEquals(2, BridgeConstants.findDeclarer(auction(2, 4, 4, X, P, P, P)));
        assertEquals(-1, BridgeConstants.findDeclarer(auction(1, BridgeConstants.NO_CONTRACT, P, P, P, P)));
    }

    @Test
    public void bidNamesGiveLevelAndStrain() {
        assertEquals("1C", BridgeConstants.bidName(0));
        assertEquals("3S", BridgeConstants.bidName(13));
        assertEquals("7NT", BridgeConstants.bidName(34));
        assertEquals("PASS DBL RDBL", BridgeConstants.bidName(P) + " " + BridgeConstants.bidName(X) + " "
                + BridgeConstants.bidName(BridgeConstants.REDOUBLE));
        assertEquals("3\u2660", BridgeConstants.bidNameWithSuit(13));
        assertEquals("1NT", BridgeConstants.bidNameWithSuit(4));
    }

    /** The seat on turn in the auction moves on one seat per call from the dealer. */
    @Test
    public void dealerOnTurnMovesWithEachCall() {
        BoardData b = auction(1, -1);
        b.bidding = null;
        // With no bidding array the dealer is on turn; six calls from dealer 1 give (1 + 6) % 4 =
        // 3, and one call from dealer 3 gives 0.
        assertEquals(1, BridgeConstants.getNextBidder(b));
        assertEquals(3, BridgeConstants.getNextBidder(auction(1, -1, P, 2, X, 7, P, P)));
        assertEquals(0, BridgeConstants.getNextBidder(auction(3, -1, P)));
    }

    /** Scores are rounded to one decimal also where the locale writes a decimal comma. */
    @Test
    public void roundingToOneDecimalReadsBackUnderACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // The default locale is changed for the whole JVM, so it is restored in finally even when
        // the assertion fails.
        try {
            assertEquals(2.3, BridgeConstants.roundOneDecimal(2.26), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
