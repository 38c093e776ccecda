/*
 * Adds no fields; JsonConverter creates it when RV is 1.
 */
package com.evnovo.g.model;

import com.evnovo.g.games.multiplayer.room.Room;

// A group room (type 1).
public class DetailedRoom extends Room {

    private static final long serialVersionUID = 1L;
}
