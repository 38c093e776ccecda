package com.evnovo.game;

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.room.Room;

public final class RoomState {
	private GameController controller;
	private Room room;

	public RoomState(Room room, GameController controller) {
		this.controller = controller;
		this.room = room;
		// resolveParentRoomType reads room.parentId, so room must be assigned first.
		parentRoomType = resolveParentRoomType();
	}

	// Type of the parent room, or -1 if there is none
	private int resolveParentRoomType() {
		if (room.parentId != null) {
			Room mainRoom = controller.roomManager.findRoomById(room.parentId);
			if (mainRoom != null) {
				return mainRoom.type;
			}
		}
		return -1;
	}

	public final String getRoomId() {
		return room.id;
	}

	/**
	 * Recomputes parentRoomType for the new room's parent, so it never keeps the value from the
	 * previous room.
	 */
	public final void setRoom(Room room) {
		this.room = room;
		this.parentRoomType = resolveParentRoomType();
	}

	public final int getRoomType() {
		return room.type;
	}

	public final String getHostId() {
		return room.hostId;
	}

	public final Room getRoom() {
		return room;
	}

	public final boolean isStarted() {
		return room.started;
	}

	public final boolean isPrivate() {
		return room.privateRoom;
	}

	public final Player[] getPlayers() {
		return room.seats;
	}

	public int parentRoomType;
}
