/*
 * Pairs a HandInfo with position, height, up to 13 card rectangles and a selection, selectedIndex
 * starting at -1; countRemainingCards counts the hand's cards that are not -1.
 */
package com.evnovo.gs.table;

import com.evnovo.gs.graphics.FloatRect;

public final class HandState
{
	public HandInfo hand;
	public boolean selected = false;
	public float labelX;
	public float x;
	public float y;
	public float height;
	public FloatRect[] cards = new FloatRect[13];

	public int selectedIndex = -1;
	
	public HandState(final HandInfo hand)
	{
		this.hand = hand;
	}
	
	public final int countRemainingCards()
	{
		int n = 0;
		for(int i = 0; i < hand.cards.length; i++)
		{
			if(hand.cards[i] != -1)
			{
				n++;
			}
		}
		return n;
	}
}
