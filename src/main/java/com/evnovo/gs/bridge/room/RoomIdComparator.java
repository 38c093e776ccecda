/*
 * Compares rooms by id text, ignoring case, with a null id counting as "0".
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.g.games.multiplayer.room.Room;

import java.util.Comparator;

public final class RoomIdComparator implements Comparator {

	final BridgeGame controller;
	
	public RoomIdComparator(BridgeGame controller) {
		this.controller = controller;
	}
	
	@Override
	public final int compare(Object object1, Object object2) {
		Room o1 = (Room) object1;
		Room o2 = (Room) object2;
		
		String s1 = o1.id;
		String s2 = o2.id;
		if (s1 == null) {
			s1 = "0";
		}
		if (s2 == null) {
			s2 = "0";
		}

		// Rooms other than tables sort as id "0", each by its own type.
		if (o1.type != 2) {
			s1 = "0";
		}
		if (o2.type != 2) {
			s2 = "0";
		}

		// Text order, not numeric: T12 comes before t3 because '1' < '3', and every non-table
		// compares equal to every other.
		int result = s1.compareToIgnoreCase(s2);

		return result;
	}
}
