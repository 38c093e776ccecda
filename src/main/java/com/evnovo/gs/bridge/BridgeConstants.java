/*
 * Gathers the bridge call codes, seat numbering and text helpers shared by the game as static
 * members. Seats run 0 south, 1 west, 2 north, 3 east, so partner is two seats on. The auction
 * helpers read a BoardData whose first bidding byte is the opener's call, so call i belongs to
 * seat (opener + i) % 4.
 */
package com.evnovo.gs.bridge;

import com.evnovo.gs.deal.BoardData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class BridgeConstants
{	
	/**
	 * Non-bid calls; any other code is a bid with level bid / 5 + 1 and strain bid % 5.
	 */
	public static int PASS = 50;
	public static int DOUBLE = 51;
	public static int REDOUBLE = 52;

	public static String PASSED_HAND = "PASSED HAND";
	/**
	 * NO_CONTRACT or a negative contract makes findDeclarer return -1.
	 */
	public static int NO_CONTRACT = 100;
	
	public static int FIRST_PLAYER = 0;
	public static int SECOND_PLAYER = 1;
	public static int THIRD_PLAYER = 2;
	public static int FOURTH_PLAYER = 3;

	public static final String[] VULNERABILITY_NAMES =
	{
		"NONE", "NS", "EW", "BOTH"
	};

	public static final String[] RANK_NAMES =
	{
		"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"
	};
		
	/**
	 * Indexed by strain: clubs, diamonds, hearts, spades, then NT.
	 */
	public static final String[] SUIT_SYMBOLS =
	{
		"\u2663", "\u2666", "\u2665", "\u2660", "NT"
	};
	
	/**
	 * DecimalFormat rounds HALF_EVEN by default, e.g. 0.25 gives 0.2. Its symbols are fixed, so the
	 * text parses back whatever the default locale's decimal separator.
	 */
	public static double roundOneDecimal(double d)
	{
		DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return Double.valueOf(format.format(d));
	}
	
	// seats: 0 = south, 1 = west, 2 = north, 3 = east
	public static int toPlayerIndex(final int seat)
	{
		// North, east, south, west map to 0..3; anything else gives -1.
		return
			(seat == 2) ? BridgeConstants.FIRST_PLAYER :
			(seat == 3) ? BridgeConstants.SECOND_PLAYER :
			(seat == 0) ? BridgeConstants.THIRD_PLAYER :
			(seat == 1) ? BridgeConstants.FOURTH_PLAYER :
			-1;
	}
	
	public static int getNextBidder(final BoardData data)
	{
		// Opener 3 after 6 calls gives (3 + 6) % 4 = 1, West; a null auction leaves the opener to
		// bid.
		return (data.bidding == null) ? 
			data.opener : (data.opener + data.bidding.length) % 4;	
	}	
	
	public static int partnerSeat(final int mySeat)
	{
		return (mySeat + 2) % 4;
	}
	
	public static int findDeclarer(final BoardData data)
	{
		int ret = -1;
		
		if(data.contract < 0 || data.contract == BridgeConstants.NO_CONTRACT)
		{
			return ret;
		}
			
		final int strain = data.contract % 5;
		byte[] auction = data.bidding;
		
		// index of the last real bid in the auction
		int lastBidIndex = -1;
		for(int i = auction.length - 1; i >= 0; i--)
		{
			if(auction[i] == BridgeConstants.PASS ||
				auction[i] == BridgeConstants.DOUBLE ||
				auction[i] == BridgeConstants.REDOUBLE)
			{
				continue;
			}
			lastBidIndex = i;
			break;
		}
		// Both are positions relative to the opener; declSeat made the last bid but need not
		// declare.
		final int declSeat = lastBidIndex % 4;
		final int dummySeat = (declSeat + 2) % 4;

		// first bid of the contract strain made by that partnership
		int bidIndex = -1;
		for(int i = 0; i < auction.length; i++)
		{
			final int bid = auction[i];
			
			if(auction[i] == BridgeConstants.PASS ||
				auction[i] == BridgeConstants.DOUBLE ||
				auction[i] == BridgeConstants.REDOUBLE)
			{
				continue;
			}

			final int bidStrain = bid % 5;
			if(bidStrain != strain)
			{
				continue;
			}
			
			if(declSeat % 4 == i % 4 || dummySeat % 4 == i % 4)
			{
				bidIndex = i;
				break;
			}
		}
		
		// The partner who first named the strain declares. Example: opener 1, calls 1H, PASS, 3H,
		// PASS, PASS, PASS, contract 3H: last bid at 2, first heart at 0 belongs to dummySeat,
		// giving (1 + 0) % 4 = 1, West.
		if(declSeat == bidIndex % 4)
		{
			ret = (data.opener + declSeat) % 4;
		}
		if(dummySeat == bidIndex % 4)
		{
			ret = (data.opener + dummySeat) % 4;
		}
		
		return ret;
	}
	
	public static int countPlayedCards(final BoardData data)
	{
		int n = 0;
		
		if(data.moves == null)
		{
			return n;
		}
		
		for(int i = 0; i < data.moves.length; i++)
		{
			if(data.moves[i] == -1)
			{
				continue;
			}
			n++;
		}
		
		return n;
	}

	public static String seatName(final int seat)
	{
		return
			(seat == 0) ? ("SOUTH") :
			(seat == 3) ? ("EAST") :
			(seat == 2) ? ("NORTH") :
			(seat == 1) ? ("WEST") :
			("KIBIDZ");
	}
		
	public static String seatLetter(final int seat)
	{
		return
			(seat == 0) ? "S" :
			(seat == 3) ? "E" :
			(seat == 2) ? "N" :
			(seat == 1) ? "W" :
			null;
	}

	public static String bidName(final int bid)
	{
		return
			(bid == PASS) ? "PASS" :
			(bid == DOUBLE) ? "DBL" :
			(bid == REDOUBLE) ? "RDBL" :
			(bid / 5 + 1) + suitLetter(bid % 5);
	}
	
	public static String bidNameWithSuit(final int bid)
	{
		return
			(bid == PASS) ? "PASS" :
			(bid == DOUBLE) ? "DBL" :
			(bid == REDOUBLE) ? "RDBL" :
			(bid / 5 + 1) + SUIT_SYMBOLS[bid % 5];
	}
	
	public static String suitLetter(final int suit)
	{
		return
			(suit == 0) ? "C" :
			(suit == 1) ? "D" :
			(suit == 2) ? "H" :
			(suit == 3) ? "S" :
			(suit == 4) ? "NT" :
			null;
	}

}
