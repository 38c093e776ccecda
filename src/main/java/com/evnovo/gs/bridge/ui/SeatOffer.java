/*
 * Pairs a player name with a seat index; toString renders the name, tabs and the seat name from
 * BridgeConstants.seatName for display.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.bridge.BridgeConstants;

public final class SeatOffer
{
    public String playerName;
    public int seat;

    public SeatOffer(String name, int seat)
    {
        playerName = name;
        this.seat = seat;
    }
    
    @Override
    public final String toString()
    {
        String seatName = BridgeConstants.seatName(seat);
        return playerName + "\t\t\t to join " + seatName;
    }
}
