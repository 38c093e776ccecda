/*
 * Tracks the room registry in three places: roomList holds type 0 rooms and any room whose parent
 * is "MAIN_ROOM", roomGroups maps each type 1 room id to a RoomBucket, and each bucket's children
 * hold the type 2 rooms of that parent. Client registry callbacks add, replace or remove rooms
 * there; single-room changes re-sort roomList and tell the listener.
 */
package com.evnovo.game;

import com.evnovo.g.net.Logger;
import com.evnovo.g.model.DetailedRoom;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.games.multiplayer.internal.RoomRegistryListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class RoomManager implements RoomRegistryListener {

	private List roomList;
	private Map roomGroups;
	private RoomListener listener;
	private RoomEventSink sink;
	private Comparator comparator;

	public RoomManager() {
		roomList = new LinkedList();
		roomGroups = new HashMap();
	}

	private void notifyRoomChanged(Room room) {
		Collections.sort(roomList, comparator);
		if (listener != null) {
			listener.onRoomUpdated(room);
		}
	}

	private void removeRoom(String roomId) {
		Room room = findRoomById(roomId);
		if (room != null) {
			// Branches are tried in order, so a type 1 room whose parent is "MAIN_ROOM" is removed
			// from roomList only.
			if ((room.type == 0) || ("MAIN_ROOM".equals(room.parentId))) {
				synchronized (roomList) {
					roomList.remove(room);
				}
			} else if (room.type == 1) {
				roomGroups.remove(room.id);
			} else if (room.type == 2) {
				RoomBucket bucket = ((RoomBucket) roomGroups.get(room.parentId));
				if (bucket != null) {
					bucket.children.remove(room);
				}
			}
		}
		// Runs even when the id was not found, and addRoom calls removeRoom before storing, so
		// each replacement sends a null notification.
		notifyRoomChanged(null);
	}

	public final List getRooms() {
		return roomList;
	}

	private void addRoom(Room room) {
		if (room.type == 1) {
			RoomBucket bucket = (RoomBucket) roomGroups.get(room.id);
			// Reusing the existing bucket keeps its children when a group room is updated; the
			// cast requires type 1 rooms to be DetailedRoom instances.
			if (bucket == null) {
				bucket = new RoomBucket();
			}
			bucket.room = (DetailedRoom) room;
			roomGroups.put(room.id, bucket);
		}
		if ((room.type == 0) || ("MAIN_ROOM".equals(room.parentId))) {
			synchronized (roomList) {
				// Removing by id first makes an update replace the stored room rather than add a
				// second copy.
				removeRoom(room.id);
				roomList.add(room);
			}
		}
		if (room.type == 2) {
			RoomBucket bucket = (RoomBucket) roomGroups.get(room.parentId);
			// A type 2 room whose parent bucket is unknown is not stored at all.
			if (bucket != null) {
				removeRoom(room.id);
				bucket.children.add(room);
			}
		}
	}

	public final void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}

	public final void setSink(RoomEventSink sink) {
		this.sink = sink;
	}

	public final void setListener(RoomListener roomListener) {
		listener = roomListener;
	}

	@Override
	public final void onRoomAdded(Room room) {
		addRoom(room);
		notifyRoomChanged(room);
	}

	@Override
	public final void onRoomRemoved(String roomId) {
		removeRoom(roomId);
	}

	@Override
	public final void onRoomsShortInfoReceived(List rooms) {
		Logger.log(this, "onRoomsShortInfoReceived");
		System.out.println("ALL ROOMS: " + rooms.size());
		// Java monitors are reentrant, so the nested locks on roomList in addRoom and removeRoom
		// do not block this thread.
		synchronized (roomList) {
			// Top-level and group rooms first, so game rooms find their group
			for (int i = 0; i < rooms.size(); i++) {
				Room room = (Room) rooms.get(i);
				if ((room.type == 0) || (room.type == 1)) {
					addRoom(room);
				}
			}
			for (int i = 0; i < rooms.size(); i++) {
				Room room = (Room) rooms.get(i);
				if (room.type == 2) {
					addRoom(room);
				}
			}
		}
		// No notification for the whole batch; only the removeRoom calls made inside addRoom
		// notify, each with null.
		Collections.sort(roomList, comparator);
	}

	public final Room findRoomById(String id) {
		// Search in the main list
		Room room;
		synchronized (roomList) {
			for (int i = 0; i < roomList.size(); i++) {
				room = (Room) roomList.get(i);
				if (id.equals(room.id)) {
					return room;
				}
			}
		}
		// Search in the room groups
		Map.Entry entry;
		for (Iterator it = roomGroups.entrySet().iterator(); it.hasNext(); ) {
			entry = (Map.Entry) it.next();
			RoomBucket bucket = (RoomBucket) entry.getValue();
			if (bucket.room.id.equals(id)) {
				return bucket.room;
			}
			for (int i = 0; i < bucket.children.size(); i++) {
				room = (Room) bucket.children.get(i);
				if (id.equals(room.id)) {
					return room;
				}
			}
		}
		return null;
	}

	@Override
	public final void onRoomChanged(Room room) {
		addRoom(room);
		notifyRoomChanged(room);
	}

	/**
	 * Searches roomList only, not bucket children, returning the first room with a seat held by
	 * pid, or null.
	 */
	public final String findRoomIdByPlayer(String pid) {
		synchronized (roomList) {
			for (int i = 0; i < roomList.size(); i++) {
				Room room = (Room) roomList.get(i);
				if (room.seats != null) {
					for (int j = 0; j < room.seats.length; j++) {
						if (room.seats[j] != null) {
							if (pid.equals(room.seats[j].getPlayerId())) {
								return room.id;
							}
						}
					}
				}
			}
		}
		return null;
	}

	public final List getListFor(Room room) {
		// E.g. a type 2 room with parentId "g1" gets bucket "g1"'s children; a room with no
		// matching bucket gets roomList.
		if (room.type == 1) {
			RoomBucket bucket = (RoomBucket) roomGroups.get(room.id);
			if (bucket != null) {
				return bucket.children;
			}
		}
		if (room.type == 2) {
			RoomBucket bucket = (RoomBucket) roomGroups.get(room.parentId);
			if (bucket != null) {
				return bucket.children;
			}
		}
		return roomList;
	}
}
