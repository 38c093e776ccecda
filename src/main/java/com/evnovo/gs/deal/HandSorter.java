package com.evnovo.gs.deal;

import java.util.Arrays;

public final class HandSorter
{
	// Sorts descending with cards 26..38 placed ahead of the others; -1 entries end up last.
	public static void sortHandDescending(int[] cards)
	{
		for(int i = 0; i < cards.length; i++)
		{
			// Cards 26..38 are raised by 100 so they sort ahead of all others, then lowered back.
			// -1 stays below every card and ends up last.
			if(cards[i] > 25 && cards[i] < 39)
			{
				cards[i] += 100;
			}
		}
		
		Arrays.sort(cards);
		
		final int len = cards.length / 2;
		for(int i = 0; i < len; i++)
		{
			int card = cards[i];
			cards[i] = cards[cards.length - i - 1];
			cards[cards.length - i - 1] = card;
		}
		
		for(int i = 0; i < cards.length; i++)
		{
			if(cards[i] > 100)
			{
				cards[i] -= 100;
			}
		}
	}
}
