/*
 * Keeps a board's four 13-card hands and a HandInfo per seat in seats, with seats 0 south, 1 west,
 * 2 north, 3 east. The constructor sets a placeholder deal in which seat s holds cards s * 13 to s
 * * 13 + 12; load replaces it from a BoardData, blanks played cards and sorts each hand. cardAt
 * reads the private arrays, which after load are also the arrays the HandInfos hold.
 */
package com.evnovo.gs.table;

import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.deal.HandSorter;

public final class CardDeal
{
	private int[] southCards;
	private int[] westCards;
	private int[] northCards;
	private int[] eastCards;
	
	public HandInfo[] seats = new HandInfo[4];
	
	
	public CardDeal()
	{
		// initCards must come first, since load and cardAt write and read these arrays; the
		// HandInfos built here get copies, so only load's new HandInfos see later changes.
		initCards();
		final int[] south = copyArray(southCards);
		final int[] west = copyArray(westCards);
		final int[] north = copyArray(northCards);
		final int[] east = copyArray(eastCards);
		seats[0] = new HandInfo(south, 0, BridgeConstants.seatLetter(0));
		seats[1] = new HandInfo(west, 1, BridgeConstants.seatLetter(1));
		seats[2] = new HandInfo(north, 2, BridgeConstants.seatLetter(2));
		seats[3] = new HandInfo(east, 3, BridgeConstants.seatLetter(3));
	}

	private void initCards()
	{
		southCards = new int[13];
		for(int i = 0; i < southCards.length; i++)
		{
			southCards[i] = i + (0 * 13);
		}
		westCards = new int[13];
		for(int i = 0; i < westCards.length; i++)
		{
			westCards[i] = i + (1 * 13);
		}
		northCards = new int[13];
		for(int i = 0; i < northCards.length; i++)
		{
			northCards[i] = i + (2 * 13);
		}
		eastCards = new int[13];
		for(int i = 0; i < eastCards.length; i++)
		{
			eastCards[i] = i + (3 * 13);
		}
	}
		
	// seats: 0 = south, 1 = west, 2 = north, 3 = east
	private int[] handFor(final int seat)
	{
		return
			(seat == 0) ? southCards :
			(seat == 1) ? westCards :
			(seat == 2) ? northCards :
			(seat == 3) ? eastCards :
			null;
	}
	
	private static int[] copyArray(final int[] src)
	{
		final int[] copy = new int[src.length];
		for(int i = 0; i < src.length; i++)
		{
			copy[i] = src[i];
		}
		return copy;
	}

	public final int cardAt(final int seat, final int index)
	{
		return handFor(seat)[index];
	}
	
	public final void load(final BoardData data)
	{		
		for(int i = 0; i < 13; i++)
		{
			// Shuffle positions 0-12 go to South, 13-25 West, 26-38 North, 39-51 East.
			southCards[i] = data.shuffle[i];
		}
		for(int i = 0; i < 13; i++)
		{
			westCards[i] = data.shuffle[i + 13];
		}
		for(int i = 0; i < 13; i++)
		{
			northCards[i] = data.shuffle[i + 26];
		}
		for(int i = 0; i < 13; i++)
		{
			eastCards[i] = data.shuffle[i + 39];
		}
		
		final byte[] play = data.moves;
		if(play != null)
		{
			for(int i = 0; i < play.length; i++)
			{
				// Play card i is looked up only in hand i % 4, and every matching entry becomes
				// -1.
				final int[] hand = handFor(i % 4);
				final byte card = play[i];
				for(int j = 0; j < hand.length; j++)
				{
					if(hand[j] == card)
					{
						hand[j] = -1;
					}
				}
			}
		}
		
		// Sorting after blanking puts each hand's -1 entries last.
		HandSorter.sortHandDescending(southCards);
		HandSorter.sortHandDescending(westCards);
		HandSorter.sortHandDescending(northCards);
		HandSorter.sortHandDescending(eastCards);
		
		seats[0] = new HandInfo(southCards, 0, BridgeConstants.seatLetter(0));
		seats[1] = new HandInfo(westCards, 1, BridgeConstants.seatLetter(1));
		seats[2] = new HandInfo(northCards, 2, BridgeConstants.seatLetter(2));
		seats[3] = new HandInfo(eastCards, 3, BridgeConstants.seatLetter(3));
	}
}
