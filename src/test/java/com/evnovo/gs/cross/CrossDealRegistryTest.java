/*
 * Tests CrossDealRegistry against a deals list holding cross ids 6, 7 and 7, so findDeal must
 * return the first match. The sort tests give setCrossDeals three result rows. They check that it
 * reorders that same vector in place and attaches it to the deal found by id 7.
 */
package com.evnovo.gs.cross;

import static org.junit.Assert.*;

import com.evnovo.gs.obj.DealObj;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class CrossDealRegistryTest {

    private final CrossDealRegistry reg = new CrossDealRegistry();
    private DealObj board;
    private DealObj nsMakes420, ewMakes100, nsMakes50;

    static DealObj deal(long crossId, long ns, long ew) {
        DealObj d = new DealObj();
        d.cross_imp_id = crossId;
        d.ns_score = ns;
        d.ew_score = ew;
        return d;
    }

    @Before
    public void setUp() {
        board = deal(7, 0, 0);
        reg.deals.add(deal(6, 0, 0));
        reg.deals.add(board);
        reg.deals.add(deal(7, 0, 0));
        nsMakes420 = deal(0, 420, 0);
        ewMakes100 = deal(0, 0, 100);
        nsMakes50 = deal(0, 50, 0);
    }

    private Vector<DealObj> results() {
        return new Vector<>(Arrays.asList(nsMakes420, ewMakes100, nsMakes50));
    }

    @Test
    public void findDealReturnsFirstMatchOrNull() {
        assertSame(board, reg.findDeal(7));
        assertNull(reg.findDeal(99));
    }

    @Test
    public void northSouthSeatsSortFromTheirSide() {
        reg.scoringMode = 0;
        Vector<DealObj> v = results();
        reg.setCrossDeals(7, v);
        // Mode 0 puts the rows in rising north-south net score: -100, 50, 420.
        assertEquals(Arrays.asList(ewMakes100, nsMakes50, nsMakes420), v);
        assertSame(v, board.cross_deals);
    }

    @Test
    public void eastWestSeatsSortFromTheirSide() {
        // Mode 3 ranks the rows by east-west net score instead: -420, -50, 100.
        reg.scoringMode = 3;
        Vector<DealObj> v = results();
        reg.setCrossDeals(7, v);
        assertEquals(Arrays.asList(nsMakes420, nsMakes50, ewMakes100), board.cross_deals);
    }
}
