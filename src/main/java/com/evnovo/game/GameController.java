/*
 * Wires the client in its constructor: a ConnectionHandler builds the GameClient, whose room-event
 * and message callbacks come here, while registry events go to a RoomManager and peer events to a
 * ParticipantTracker. Each join replaces roomState and tells every RoomObserver the previous room
 * and seat; participant changes refresh each Refreshable. roomState stays null until the first
 * join, so several room accessors need a joined room first.
 */
package com.evnovo.game;

import com.evnovo.g.games.GameClient;
import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.internal.RealTimeMessageListener;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.games.multiplayer.internal.RoomEventListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public abstract class GameController implements RoomEventSink,
		RoomListener, ParticipantsListener, RoomEventListener,
		RealTimeMessageListener {

	private List refreshListeners;
	public GameClient gameClient;
	public ParticipantTracker participants;
	public List roomObservers;
	protected RoomState roomState;
	public RoomMarker roomMarker;
	public RoomManager roomManager;
	public StatusCallback stateListener;
	/**
	 * Static, so one value is shared by all controllers; AdminCommands.isCommandAllowed reads it.
	 */
	public static int playerRole;

	public GameController(String ip, int port) {
		refreshListeners = new ArrayList();
		roomObservers = new ArrayList();
		roomManager = new RoomManager();
		roomManager.setListener(this);
		roomManager.setSink(this);
		participants = new ParticipantTracker();
		participants.setListener(this);

		ConnectionHandler handler = new ConnectionHandler(this, ip, port);
		// Routes the client's callbacks: room events and real-time messages to this controller,
		// registry events to roomManager, peer events to participants.
		handler.gameClient.roomEventListener = this;
		handler.gameClient.roomRegistryListener = roomManager;
		handler.gameClient.peerListener = participants;
		handler.gameClient.realTimeMessageListener = this;
		gameClient = handler.gameClient;
	}

	/**
	 * Scans seats for the local client's player id and returns that index; a null seats array or
	 * no match gives -1, and empty seats are skipped.
	 */
	public int getMyPlayerIndex() {
		Player[] players = roomState.getPlayers();
		if (players != null) {
			for (int i = 0; i < players.length; i++) {
				if (players[i] != null) {
					if (gameClient.getPlayerId().equals(players[i].getPlayerId())) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	public final void addRefreshListener(Refreshable table) {
		// Registrations already present by equals are ignored, so a listener is refreshed once per
		// change.
		if (!refreshListeners.contains(table)) {
			refreshListeners.add(table);
		}
	}

	public final void addRoomObserver(RoomObserver observer) {
		if (!roomObservers.contains(observer)) {
			roomObservers.add(observer);
		}
	}

	@Override
	public final void onRoomJoined(Room room) {
		String oldRoomId = null;
		int oldPlayerIndex = -1;
		// The previous room id and seat are captured before roomState is replaced; on the first
		// join they stay null and -1.
		if (roomState != null) {
			oldRoomId = roomState.getRoomId();
			oldPlayerIndex = getMyPlayerIndex();
		}
		roomState = new RoomState(room, this);
		gameClient.setRoomId(room.id);
		for (int i = 0; i < roomObservers.size(); i++) {
			((RoomObserver) roomObservers.get(i)).onRoomChanged(room, oldRoomId, oldPlayerIndex);
		}
	}

	public final void sendChatMessage(String utf) {
		try {
			JSONObject obj = new JSONObject();
			// Chat uses JSON type 12 and packet type 17 addressed to the room id; direct messages
			// use 0 and 18 addressed to a player id.
			obj.put("T", 12);
			obj.put("D", utf);
			byte[] data = obj.toString().getBytes("UTF-8");
			gameClient.send(new MessagePacket(17, gameClient.getPlayerId(), roomState.getRoomId(), data));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public final void joinRoom(String roomId, int seat) {
		System.out.println("GameController, joinRoom");
		gameClient.joinRoom(roomId, seat);
	}

	public final void sendDirectMessage(String playerId, String utf) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("T", 0);
			obj.put("D", utf);
			byte[] data = obj.toString().getBytes("UTF-8");
			gameClient.send(new MessagePacket(18, gameClient.getPlayerId(), playerId, data));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onRoomCreated(Room room) {
		String roomId = room.id;
		// Only the client whose id matches the room's host id joins the new room automatically,
		// with seat -1.
		if (gameClient.getPlayerId().equals(room.hostId)) {
			joinRoom(roomId, -1);
		}
	}

	public final Player[] getPlayers() {
		return roomState.getPlayers();
	}

	public final RoomState getRoomState() {
		return roomState;
	}

	public final void sendPacket(MessagePacket packet) {
		gameClient.send(packet);
	}

	public final String getRoomId() {
		return roomState.getRoomId();
	}

	public final int getRoomType() {
		return roomState.getRoomType();
	}

	public final long getRoomIdAsLong() {
		// Reads the room id as hexadecimal, e.g. "1f" gives 31; a non-hex id throws
		// NumberFormatException.
		return Long.parseLong(roomState.getRoomId(), 16);
	}

	public final Room getRoom() {
		return roomState.getRoom();
	}

	public final void notifyRoomObservers() {
		for (int i = 0; i < roomObservers.size(); i++) {
			((RoomObserver) roomObservers.get(i)).onRoomsUpdated();
		}
	}

	@Override
	public final void onParticipantsChanged() {
		for (int i = 0; i < refreshListeners.size(); i++) {
			((Refreshable) refreshListeners.get(i)).refresh();
		}
	}

	public final boolean isHost() {
		// With no room state getHostId returns null and equals yields false.
		return gameClient.getPlayerId().equals(getHostId());
	}

	public final String getHostId() {
		return roomState != null ? roomState.getHostId() : null;
	}
}
