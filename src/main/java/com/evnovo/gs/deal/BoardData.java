package com.evnovo.gs.deal;

public final class BoardData
{
	public long seed;
	public String[] playerNames = new String[4];
	public int boardNumber;
	public int vulnerability;

	/**
	 * 52 cards, 13 per seat in seat order 0..3.
	 */
	public byte[] deck = new byte[52];
	public byte[] auction;
	public byte[] play;

	public int dealer;
	public int contract;
}
