/*
 * Client-side controller for a four-seat bridge room, built on GameController. Incoming real-time
 * and room packets are sorted by type and JSON "T" code, then passed to gamePlay, the
 * RoomEventListener, the MessageListener or the room manager. Outgoing requests are built as JSON
 * and sent through gameClient. Seats are numbered 0 to 3 in South, West, North, East order
 * everywhere, and gameSet is shared with RoomCheckThread and score reporting. eventListener must
 * be set before room packets arrive, because several branches call it without a null check.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.g.common.Id64;
import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.net.Logger;
import com.evnovo.game.GameController;
import com.evnovo.game.RoomObserver;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.deal.DealCodec;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public final class BridgeGame extends GameController {

	public Callback callback;
	
	public GameStateListener observer;

	public RoomEventListener eventListener;
	
	public ScoreTracker scoreTracker;
	
	public ScoreController scoreController;
	
	/**
	 * Starts at 1 and is replaced by type-31 room packets. addGameState rejects 0.
	 */
	public int gameSet = 1;
	
	/**
	 * Set by findPlayer and read when a type-9 packet arrives. A later findPlayer call replaces
	 * the earlier listener.
	 */
	MessageListener messageListener;
	
	public GamePlay gamePlay;
	
	/**
	 * This index order is the seat numbering used by getMyPlayerIndex, getPlayerIds, findDeal and
	 * addGameState.
	 */
	public static final String[] POSITION_CODES = { "S", "W", "N", "E" };
	
	public static final String[] POSITION_NAMES = { "SOUTH", "WEST", "NORTH", "EAST" };
	
	public BridgeGame(String appId, int mode) {
		super(appId, mode);
		
		participants.setComparator(new ParticipantIdComparator(this));
		
		roomManager.setComparator(new RoomIdComparator(this));
		
		gamePlay = new GamePlay(this);
		
		scoreController = new ScoreController(this);
		
		scoreTracker = new ScoreTracker(this);
	}

	
	
	@Override
	public final void onRoomUpdated(Room room) {
		String my_player_id = gameClient.getPlayerId();
		int my_player_number = getMyPlayerIndex();

		// Only updates for this client's current room are stored. The observers below are told
		// about every update, including null or foreign rooms.
		if (room != null && room.id.equals(getRoomId())) {
			roomState.setRoom(room);
			
			// State is restored only for rooms of type 2 that carry gameData.
			if (room.type == 2) {
				if (room != null && room.gameData != null) {
					// loaded game state
					gamePlay.onStateUpdate(room);
				}
			}
		}
		
		for (int i = 0; i < roomObservers.size(); i++) {
			RoomObserver o = (RoomObserver) roomObservers.get(i);
			o.onRoomChanged(room, getRoomId(), my_player_number);
		}

	};
	
	@Override
	public final int getMyPlayerIndex() {
		Player[] players = this.getPlayers();
		if (players != null) {
			for (int i=0; i<players.length; i++) {
				Player p = players[i];
				if (p != null) {
					String player_id = p.getPlayerId();
					if (gameClient.getPlayerId().equals(player_id)) {
						return i;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * The alias is sent as raw bytes in a type-9 packet. The reply comes back through
	 * onRealTimeMessageReceived to this listener.
	 */
	public final void findPlayer(String alias, MessageListener listener) {
		messageListener = listener;
		
		byte[] message_data = alias.getBytes();

		MessagePacket message = new MessagePacket(9,
				message_data);

		gameClient.send(message);

	}

	@Override
	public final void onRealTimeMessageReceived(MessagePacket packet) {
		// Type 13 carries the departing player's id as plain text.
		if (packet.type == 13) {
			String playerId = new String(packet.data);
			eventListener.onPlayerLeft(playerId);
		}

		if (packet.type == 9) {
			if (messageListener != null) {
				String message = new String(packet.data);
				messageListener.onMessage(message);
				Logger.log(this, "++++++++onRealTimeMessageReceived, MT_FIND_PLAYER: "+message);
			}
		}
		
		// The data is the JSON array [roomId, permissionToPlay, permissionToKibitz] that
		// sendStateFlags builds. An unknown room id is ignored.
		if (packet.type == 12) {
			JSONParser parser = new JSONParser();
			try {
				JSONArray array = (JSONArray) parser.parse(new String(packet.data));
				String roomId = (String) array.get(0);
				boolean permissionToPlay = (Boolean) array.get(1);
				boolean permissionToKibitz = (Boolean) array.get(2);
				Room room = roomManager.findRoomById(roomId);
				if (room != null) {
					room.permissionToPlay = permissionToPlay;
					room.permissionToKibitz = permissionToKibitz;
					eventListener.onPermissionsChanged();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	// Room messages carry a JSON object with the message type in "T" and its data in "D".
	@Override
	public final void onRoomMessageReceived(MessagePacket packet) {
		if (packet.type == 30) {
			gamePlay.onStateMessage(packet);
		}
		
		if (packet.type == 31) {
			// The data is the set number as decimal text. onRoundReset fires only when the set
			// changes, and before gameSet is overwritten. A room check then runs about two seconds
			// later.
			int newGameSet = Integer.parseInt(new String(packet.data));
			if (newGameSet != gameSet) {
				eventListener.onRoundReset();
			}
			gameSet = newGameSet;
			startRoomCheck();
		}
		
		if (packet.type == 16 || packet.type == 17) {
			JSONParser parser = new JSONParser();
			JSONObject message;
			try {
				message = (JSONObject) parser.parse(new String(packet.data));
			} catch (ParseException e) {
				e.printStackTrace();
				message = null;
			}
			// json-simple returns integers as Long, hence the Long casts. Only T == 12 is handled
			// for types 16 and 17.
			if (((Long) message.get("T")).longValue() == 12L) {
				String text = (String) message.get("D");
				eventListener.onRoomMessage(text);
			}
		}
		
		// Type 18 is directed at one player, and the sender id comes from packet.text. The T codes
		// pair with this class's senders: 5 from sendJoinRequest, 6 from sendJoinAnswer, 4 from
		// sendUndoAnswer, 2 from sendRedealAnswer and 8 from sendClaimAnswer.
		if (packet.type == 18) {
			JSONParser parser = new JSONParser();
			JSONObject message;
			try {
				message = (JSONObject) parser.parse(new String(packet.data));
			} catch (ParseException e) {
				e.printStackTrace();
				message = null;
			}
			long messageType = (Long) message.get("T");
			if (messageType == 3L) {
				eventListener.onUndoRequest(packet.text);
			}
			if (messageType == 4L) {
				boolean value = (Boolean) message.get("D");
				eventListener.onUndoAnswer(value);
			}
			if (messageType == 7L) {
				long tricks = (Long) message.get("D");
				eventListener.onClaimRequest(packet.text, (int) tricks);
			}
			if (messageType == 8L) {
				long value = (Long) message.get("D");
				eventListener.onClaimAnswer((int) value);
			}
			if (messageType == 1L) {
				System.out.println("JSONMessages.MT_REDEAL_REQ");
				eventListener.onRedealRequest(packet.text);
			}
			if (messageType == 2L) {
				boolean value = (Boolean) message.get("D");
				eventListener.onRedealAnswer(value);
			}
			if (messageType == 5L) {
				long seat = (Long) message.get("D");
				eventListener.onSeatRequested(packet.text, (int) seat);
			}
			if (messageType == 6L) {
				boolean value = (Boolean) message.get("D");
				eventListener.onJoinAnswer(value);
			}
			if (messageType == 0L) {
				String text = (String) message.get("D");
				eventListener.onPrivateMessage(packet.text, text);
			}
			if (messageType == 10L) {
				// D is [roomId, seat] with an optional third text element. A two-element array
				// yields null text.
				JSONArray array = (JSONArray) message.get("D");
				String roomId = (String) array.get(0);
				long seat = (Long) array.get(1);
				String text = array.size() == 3 ? (String) array.get(2) : null;
				System.out.println("vvv, on_change_room");
				eventListener.onChangeRoom(roomId, (int) seat, text);
			}
			if (messageType == 11L) {
				// T == 11 disconnects the client.
				gameClient.disconnect();
			}
		}
	}

	/**
	 * Returns null without sending anything when not connected. Otherwise it returns the same id
	 * it sends under RID in the type-21 request, so the caller knows the id before any reply
	 * arrives.
	 */
	public final String createRoom() {
		
		String id = null;
		if (gameClient.isConnected()) {
			JSONObject params = new JSONObject();
			String my_id = gameClient.getPlayerId();

			id = Id64.ids(my_id);

			params.put("MIN_OPPS", 4);
			params.put("MAX_OPPS", 4);
			params.put("RV", 2);
			params.put("PR", "MAIN_ROOM");
			params.put("HOST", my_id);
			params.put("RID", id);
			params.put("ST", 0);

			byte[] message_data = params.toJSONString().getBytes();

			MessagePacket message = new MessagePacket(21,
					message_data);

			gameClient.send(message);
		}
		
		return id;
	}
	
	
	/**
	 * Sent from this player to requesterId with T 2. On the receiving side this becomes
	 * onRedealAnswer.
	 */
	public final void sendRedealAnswer(boolean accepted, String requesterId) {
		JSONObject message = new JSONObject();
		message.put("T", 2);
		message.put("D", accepted);
		byte[] message_data = message.toString().getBytes();
		MessagePacket packet = new MessagePacket(18, gameClient.getPlayerId(),
				requesterId, message_data);

		gameClient.send(packet);
	}
	
	
	/**
	 * seat must be 0..3 because it indexes POSITION_CODES. Players must exist, because
	 * getPlayerIds returns null otherwise. Empty seats pass null ids to find_deal.
	 */
	public final void findDeal(int seat) {
		String position = POSITION_CODES[seat];
		String[] playerIds = getPlayerIds();
		String south = playerIds[0];
		String west = playerIds[1];
		String north = playerIds[2];
		String east = playerIds[3];
		System.out.println("FIND DEAL, FOR POSITION: " + position);
		System.out.println("FIND DEAL, south: " + south);
		System.out.println("FIND DEAL, west: " + west);
		System.out.println("FIND DEAL, north: " + north);
		System.out.println("FIND DEAL, east: " + east);
		scoreController.scoreManager.find_deal(position, south, west, north, east);
	}
	
	
	public final void retryFindDeal() {
		// Repeats the lookup for the seat gamePlay holds in nextSeat.
		findDeal(gamePlay.nextSeat);
	}
	
	

	/**
	 * Both methods read the room held by roomState, so a room must already be stored, for example
	 * by onRoomUpdated.
	 */
	public final boolean hasPermissionToPlay() {
		return roomState.getRoom().permissionToPlay;
	}

	public final boolean hasPermissionToKibitz() {
		return roomState.getRoom().permissionToKibitz;
	}
	
	
	/**
	 * Each call starts a separate thread; overlapping calls are not merged.
	 */
	public final void startRoomCheck() {
		new RoomCheckThread(this).start();
	}

	
	public final void addGameState() {
		BoardData deal = gamePlay.gameState;
		long dealId = scoreController.dealId;
		long roomId = getRoomIdAsLong();
		long crossImpId = scoreController.crossImpId;
		// gameSet is sent with the state, and 0 stops the call with an exception before anything
		// is serialized.
		if (gameSet == 0) {
			throw new RuntimeException("game_set == 0");
		}
		// The dealer is the seat before the opener in S, W, N, E order, and adding 3 mod 4 avoids
		// a negative index. Opener 0 (S) gives 3 (E); opener 2 (N) gives 1 (W).
		int seat = (deal.opener + 3) % 4;
		
		DealCodec codec = new DealCodec();
		byte[] dealHandsData = codec.serialize(deal);
		String dealerSeat = POSITION_CODES[seat];

		scoreController.scoreManager.add_game_state(dealHandsData,
				dealId, 
				roomId,
				gameSet,
				crossImpId,
				dealerSeat);
	}
	

	/**
	 * Returns four ids in seat order, with null for empty seats, or null when there are no
	 * players. It assumes the players array has at least four entries.
	 */
	public final String[] getPlayerIds() {
		Player[] players = this.getPlayers();
		if (players != null) {
			String[] player_ids = new String[4];
			String south = (players[0]!=null) ? players[0].getPlayerId() : null;
			String west = (players[1]!=null) ? players[1].getPlayerId() : null;
			String north = (players[2]!=null) ? players[2].getPlayerId() : null;
			String east = (players[3]!=null) ? players[3].getPlayerId() : null;
			player_ids[0] = south;
			player_ids[1] = west;
			player_ids[2] = north;
			player_ids[3] = east;
			return player_ids;
		} else {
			return null;
		}
	}

	
	/**
	 * Answers a type-18 seat request with T 6 to requesterId.
	 */
	public final void sendJoinAnswer(boolean accepted, String requesterId) {
		JSONObject message = new JSONObject();
		message.put("T", 6);
		message.put("D", accepted);
		byte[] message_data = message.toString().getBytes();
		MessagePacket packet = new MessagePacket(18, gameClient.getPlayerId(),
				requesterId, message_data);

		gameClient.send(packet);
	}
	
	
	/**
	 * Only type-2 rooms are accepted. A seat 0..3 needs permissionToPlay and seat -1 needs
	 * permissionToKibitz. Any other case sends nothing and reports nothing, and the request is
	 * addressed to the room id.
	 */
	public final void sendJoinRequest(String roomId, int seat) {
		Room room = roomManager.findRoomById(roomId);

		if (room != null) {
			if (room.type == 2) {
				if ((room.permissionToPlay && seat>=0) || (room.permissionToKibitz && seat == -1)) {
					JSONObject message = new JSONObject();
					message.put("T", 5);
					message.put("D", seat);
		
					byte[] message_data = message.toString().getBytes();
		
					MessagePacket packet = new MessagePacket(
							18, gameClient.getPlayerId(),
							room.id, message_data);
		
					gameClient.send(packet);
					System.out.println("send MT_JOIN_REQ");
				}
			}
		}

	}
	
	
	/**
	 * Answers a claim with T 8. The claim-answer branch passes the number on to onClaimAnswer.
	 */
	public final void sendClaimAnswer(int tricks, String claimerId) {
		JSONObject message = new JSONObject();
		message.put("T", 8);
		message.put("D", tricks);

		byte[] message_data = message.toString().getBytes();

		MessagePacket packet = new MessagePacket(
				18, gameClient.getPlayerId(),
				claimerId, message_data);

		gameClient.send(packet);
	}
	
	
	/**
	 * Sends only from the host, only in a room other than MAIN_ROOM or WAITING_ROOM, and only when
	 * a flag differs from the stored room. The stored flags are not changed here.
	 */
	public final void sendStateFlags(boolean permissionToPlay, boolean permissionToKibitz) {
		String roomId = getRoomId();
		
		if (!"MAIN_ROOM".equals(roomId) && !"WAITING_ROOM".equals(roomId)) {
			if (gameClient.getPlayerId().equals(getHostId())) {
				boolean oldPermissionToPlay = roomState.getRoom().permissionToPlay;
				boolean oldPermissionToKibitz = roomState.getRoom().permissionToKibitz;

				if (permissionToPlay != oldPermissionToPlay || permissionToKibitz != oldPermissionToKibitz) {
					JSONArray array = new JSONArray();
					array.add(0, roomId);
					array.add(1, permissionToPlay);
					array.add(2, permissionToKibitz);
		
					byte[] data = array.toJSONString().getBytes();
					sendPacket(new MessagePacket(12,
							data));
				}
			}
		}
	}
	
	
	public final void sendUndoAnswer(boolean accepted, String requesterId) {
		JSONObject message = new JSONObject();
		message.put("T", 4);
		message.put("D", accepted);
		byte[] message_data = message.toString().getBytes();
		MessagePacket packet = new MessagePacket(18, gameClient.getPlayerId(),
				requesterId, message_data);

		gameClient.send(packet);
	}
	
	public final String getPreviousPlayerId() {

		Player player = null;
		Player[] players = this.getPlayers();
		int my_ind = this.getMyPlayerIndex();
		
		if (players!=null) {
			if (my_ind!=-1) {
				// Adding 3 mod 4 steps back one seat without going negative: index 0 (S) gives 3
				// (E).
				int ind = my_ind+3;
				player = players[ind%4];
			}
		}
		
		return (player !=null)?player.getPlayerId():null;
	}

	
	public final String getNextPlayerId() {
		Player player = null;
		Player[] players = this.getPlayers();
		int my_ind = this.getMyPlayerIndex();
		
		if (players!=null) {
			if (my_ind!=-1) {
				// Steps forward one seat, so index 3 (E) wraps to 0 (S). Both neighbours return
				// null if this client has no seat or the neighbouring seat is empty.
				int ind = my_ind+1;
				player = players[ind%4];
			}
		}
		
		return (player !=null)?player.getPlayerId():null;
	}

}
