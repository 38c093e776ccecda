/*
 * Lists four seats in turn from a first seat, wrapping mod 4; first seat 3 gives 3, 0, 1, 2.
 */
package com.evnovo.gs.table;

public final class SeatOrder
{
	public int[] order = new int[4];
	
	public SeatOrder(final int firstSeat)
	{
		setFirstSeat(firstSeat);
	}
	
	public final void setFirstSeat(final int seat)
	{
		int n = 0;
		order[n] = seat;
		n++;
		order[n] = (seat + n) % 4;
		n++;
		order[n] = (seat + n) % 4;
		n++;
		order[n] = (seat + n) % 4;
		n++;
	}
}
