/*
 * Serializable room record filled field by field from JSON; participants is a count, not a list.
 */
package com.evnovo.g.games.multiplayer.room;

import com.evnovo.g.games.Player;

import java.io.Serializable;

// type: 0 top-level, 1 group, 2 game table. seats: 4 players (0 south, 1 west, 2 north, 3 east), null = empty.
public class Room implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public int type;
    public String parentId;
    public String hostId;
    public int state;
    public String title;
    public int participants;
    public boolean started;
    public boolean privateRoom;
    public boolean permissionToPlay;
    public boolean permissionToKibitz;
    /**
     * Holds the parsed GD value as is, of whatever type the JSON gave.
     */
    public Object gameData;
    public Player[] seats;
}
