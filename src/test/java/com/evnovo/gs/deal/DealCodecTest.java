/*
 * Round-trips BoardData through DealCodec.serialize and DealCodec.parse, once for a deal with
 * auction and play and once for a fresh deal. It also checks one fixed span of the raw bytes.
 */
package com.evnovo.gs.deal;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class DealCodecTest {

    /** A deal in play crosses the wire whole: all nine fields, seats by index (wire order N, E, S, W). */
    @Test
    public void dealInPlayKeepsAllNineFields() {
        BoardData b = new BoardData();
        // The top bit is set, so the id is negative and survives only if all 64 bits are kept.
        b.id = 0x9abcdef012345678L;
        b.players = new String[] {"sue", "wes", "nat", "eve"};
        for (int i = 0; i < 52; i++)
            b.shuffle[i] = (byte) (51 - i);
        b.bidding = new byte[] {50, 2, 51, 7, 50, 50, 50};
        b.moves = new byte[] {40, 41, 42, 51, -1, -1, -1, 47};
        b.opener = 1;
        b.contract = 7;
        b.declarer = 2;
        b.declaringTricks = 9;

        byte[] wire = DealCodec.serialize(b);
        // Names are null-terminated and start at byte 60 with array index 2, so sue, wes, nat, eve
        // go out as nat, eve, sue, wes.
        assertEquals("nat\0eve\0sue\0wes\0", new String(wire, 4 + 52 + 4, 16));
        BoardData p = DealCodec.parse(wire);
        assertEquals(b.id, p.id);
        assertArrayEquals(b.players, p.players);
        assertArrayEquals(b.shuffle, p.shuffle);
        assertArrayEquals(b.bidding, p.bidding);
        assertArrayEquals(b.moves, p.moves);
        assertEquals(1, p.opener);
        assertEquals(7, p.contract);
        assertEquals(2, p.declarer);
        assertEquals(9, p.declaringTricks);
    }

    /** A fresh deal: no auction or play chunks, -1 for contract, declarer and result, an empty seat stays empty. */
    @Test
    public void freshDealKeepsUnsetFields() {
        BoardData b = new BoardData();
        b.id = 0x1f;
        b.players = new String[] {"sue", null, "nat", "eve"};
        b.contract = b.declarer = b.declaringTricks = -1;
        b.opener = 3;

        BoardData p = DealCodec.parse(DealCodec.serialize(b));
        // The null seat comes back as null, not as an empty name.
        assertEquals(Arrays.asList("sue", null, "nat", "eve"), Arrays.asList(p.players));
        assertNull(p.bidding);
        assertNull(p.moves);
        assertEquals(-1, p.contract);
        assertEquals(-1, p.declarer);
        assertEquals(-1, p.declaringTricks);
        assertEquals(3, p.opener);
        assertEquals(0x1f, p.id);
    }
}
