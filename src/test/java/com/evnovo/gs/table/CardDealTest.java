/*
 * Checks CardDeal.load with a deck built so that each seat's cards are easy to predict.
 */
package com.evnovo.gs.table;

import static org.junit.Assert.*;

import com.evnovo.gs.deal.BoardData;

import org.junit.Test;

public class CardDealTest {

    /** Deck blocks of 13 go to S, W, N, E; a card in the play (slot = seat) leaves its hand; hands sorted, gaps last. */
    @Test
    public void loadSplitsDeckRemovesPlayedCardsAndSorts() {
        BoardData b = new BoardData();
        for (int i = 0; i < 52; i++)
            b.shuffle[i] = (byte) (i % 13 * 4 + i / 13);
        // Slot 6 is -1, so seat 2 loses only 42 and keeps one gap, while seats 0 and 1 each lose
        // two cards.
        b.moves = new byte[] {40, 41, 42, 51, 44, 45, -1, 47};
        CardDeal deal = new CardDeal();
        deal.load(b);

        assertArrayEquals(new int[] {36, 32, 28, 48, 24, 20, 16, 12, 8, 4, 0, -1, -1}, deal.seats[0].cards);
        assertArrayEquals(new int[] {37, 33, 29, 49, 25, 21, 17, 13, 9, 5, 1, -1, -1}, deal.seats[1].cards);
        assertEquals(38, deal.cardAt(2, 0));
        assertEquals(-1, deal.cardAt(2, 12));
        assertEquals(43, deal.cardAt(3, 3));
        assertEquals(-1, deal.cardAt(3, 11));
        assertEquals("N", deal.seats[2].directionName);
        assertFalse(deal.seats[0].faceUp);
    }
}
