/*
 * Holds one board as DealCodec reads and writes it: seats, hands, auction, play, result.
 */
package com.evnovo.gs.deal;

public final class BoardData
{
	public long id;
	public String[] players = new String[4];
	public int declarer;
	public int declaringTricks;

	public byte[] shuffle = new byte[52];
	public byte[] bidding;
	public byte[] moves;

	public int opener;
	public int contract;
}
