package com.evnovo.game;

import com.evnovo.g.model.DetailedRoom;

import java.util.LinkedList;
import java.util.List;

// A group room together with the game rooms inside it
final class RoomBucket {

	public DetailedRoom room;
	/**
	 * Type 2 rooms whose parentId is this group's id.
	 */
	List children;

	RoomBucket() {
		children = new LinkedList();
	}
}
