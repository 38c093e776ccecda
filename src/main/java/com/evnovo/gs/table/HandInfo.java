/*
 * Holds one seat's hand: the card array as passed, seat number and letter, faceUp starting false,
 * and 13 played slots set to -1.
 */
package com.evnovo.gs.table;

public final class HandInfo
{
	public int seat;
	public String directionName;
	public boolean faceUp;
	public int[] cards;
	public int[] played;
	
	public HandInfo(final int[] cards, final int seat, final String directionName)
	{
		this.directionName = directionName;
		this.seat = seat;
		this.faceUp = false;
		this.cards = cards;
		
		this.played = new int[13];
		for(int i = 0; i < played.length; i++)
		{
			played[i] = -1;
		}
	}
}
