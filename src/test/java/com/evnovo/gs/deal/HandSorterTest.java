/*
 * Checks that HandSorter.sortHandDescending sorts in place by 13-card blocks in the order 2, 3, 1,
 * 0 (card / 13), with higher values first.
 */
package com.evnovo.gs.deal;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HandSorterTest {

    /** Hearts, spades, diamonds, clubs, each high to low; played slots (-1) last. */
    @Test
    public void sortsHeartsSpadesDiamondsClubsThenEmptySlots() {
        int[] hand = {0, 51, -1, 30, 13, 38, 25, 39, 12};
        HandSorter.sortHandDescending(hand);
        assertArrayEquals(new int[] {38, 30, 51, 39, 25, 13, 12, 0, -1}, hand);
    }
}
