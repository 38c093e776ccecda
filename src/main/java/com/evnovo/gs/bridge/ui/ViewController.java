/*
 * Connects room and game events to a UI supplied by a subclass. Most final callbacks forward
 * straight to abstract hooks such as showClaimRequest or onUndoAnswered, while onRoomChanged,
 * onRedealAnswer, onTableChanged and openTable check the BridgeGame model before acting. The
 * constructor installs a ScoreResetListener as the model's callback, so the model can trigger
 * resetScore, which onRoundReset also reaches. awaitingRedealAnswer has to be set true outside
 * this class for a redeal answer to take effect.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.game.RoomMarker;
import com.evnovo.game.RoomObserver;
import com.evnovo.game.StatusCallback;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.room.RoomEventListener;

/**
 * The primary controller for managing all relationships between UI and
 * game-state.
 */
public abstract class ViewController
		implements
		RoomMarker,
		StatusCallback,
		RoomObserver,
		RoomEventListener {

	/**
	 * Refresh or Redraw UI elements that reflect the latest game-state.
	 */
	public abstract void refresh();
	public int redealRequests;
	public BridgeGame gameModel;
	/**
	 * Must be true for onRedealAnswer to act; nothing in this class sets it.
	 */
	public boolean awaitingRedealAnswer = false;

	public ViewController(BridgeGame model) {
		this.gameModel = model;
		// Replaces any earlier model callback, so the model's callback now reaches this
		// controller's resetScore.
		model.callback = new ScoreResetListener(this);
	}

	public abstract void playSound(int soundId);

	public abstract void onResetTable();

	/**
	 * (Re) set the value of this table
	 * 
	 * @param new_room
	 *                        the room being viewed.
	 */
	public abstract void onRoomInfoChanged(Room new_room, int my_seat);

	@Override
	public final void onRoomChanged(Room new_room, String old_id,
			int old_seat) {
		System.out.println("ViewController, update_short_room_info");
		if (new_room == null ||
				new_room == null) {
			return;
		}
		// Events for any room other than the model's current one are ignored.
		if (!new_room.id.equals(this.gameModel.getRoomId())) {
			return;
		}
		int my_seat = this.gameModel.getMyPlayerIndex();

		// A seat change counts only inside the same room. A room change calls onRoomInfoChanged,
		// and refresh runs in every case that gets past the checks.
		final boolean room_changed = !new_room.id.equals(old_id);
		final boolean seat_changed = !room_changed && my_seat != old_seat;
		if (room_changed) {
			onRoomInfoChanged(new_room, my_seat);
		}

		if (room_changed || seat_changed) {
			this.gameModel.roomManager.getRooms().size();
		}
		refresh();
	}

	@Override
	public final void onChangeRoom(String roomId,
			int seat, String message) {
		this.gameModel.joinRoom(roomId, seat);
		if (message != null) {
			// A null or empty message shows nothing.
			if (!"".equals(message)) {
				showMessage(message);
			}
		}
		System.out.println("vvv, on_change_room, etxt: " + message);
	}

	public abstract void onJoinAnswered(boolean accepted);

	@Override
	public final void onRoomsUpdated() {
		refresh();
	}

	public abstract void showMessage(String message);

	@Override
	public final void onClaimAnswer(int tricks) {
		onClaimAnswered(tricks);
	}

	public abstract void onClaimAnswered(int tricks);

	public abstract void showClaimRequest(String claimerId, int tricks);

	public abstract void onUndoAnswered(boolean accepted);

	@Override
	public final void onUndoAnswer(boolean accepted) {
		onUndoAnswered(accepted);

	}

	public abstract void showJoinRequest(String requesterId, int seat);

	@Override
	public final void onSeatRequested(String requesterId,
			int seat) {
		showJoinRequest(requesterId, seat);

	}

	@Override
	public final void onJoinAnswer(boolean accepted) {
		onJoinAnswered(accepted);
	}

	public abstract void onUndoRequested();

	@Override
	public final void onClaimRequest(String claimerId, int tricks) {
		showClaimRequest(claimerId, tricks);
	}

	@Override
	public final void onRedealAnswer(boolean accepted) {
		// The first answer consumes the pending flag; the model resumes only when accepted is
		// true.
		if (this.awaitingRedealAnswer) {
			this.awaitingRedealAnswer = false;
			if (accepted) {
				this.gameModel.retryFindDeal();
			}
		}
	}

	public abstract void showUndoRequest(String requesterId);

	public abstract void showRedealRequest(String requesterId);

	/**
	 * Handles a click on a seat at some table, where seat -1 means watching. Depending on the
	 * current room type, the target's permission flags and its host, it joins directly, sends a
	 * join request, reports a seat or shows a message.
	 */
	public final void onTableChanged(String new_table, int seat) {
		final Room target_room = this.gameModel.roomManager.findRoomById(new_table);
		final String current_room_name = this.gameModel.getRoomId();
		final int current_seat = this.gameModel.getMyPlayerIndex();
		System.out.println("zzzzzzzzzzzzz, room_id: " + new_table);
		System.out.println("info_node.info.permission_to_play: " +
				target_room.permissionToPlay);
		System.out.println("info_node.info.permission_to_kibidz: " +
				target_room.permissionToKibitz);
		System.out.println("zzzzzzzzzzzzz, cr_id: " + current_room_name);

		final Player[] players = this.gameModel.getPlayers();
		// Clicking one's own current seat only calls onOwnSeatSelected, and only when that seat is
		// held by this client's player.
		if (new_table.equals(
				current_room_name) && seat == current_seat) {
			if (seat < 0) {
				return;
			}
			if (players[seat] == null) {
				return;
			}
			if (players[seat] == null) {
				return;
			}
			if (!this.gameModel.gameClient.getPlayerId()
					.equals(players[seat].getPlayerId())) {
				return;
			}
			this.onOwnSeatSelected();
			return;
		}
		// permission_check is true when the target's flag for the chosen kind of entry is set:
		// playing for seat 0 or more, kibitzing for -1. A request is then sent instead of a direct
		// join, except for the cases handled below.
		boolean permission_check = false;

		permission_check |= target_room.permissionToPlay && seat >= 0;

		permission_check |= target_room.permissionToKibitz && seat == -1;
		final Room current_room = this.gameModel
				.getRoom();

		// From a room of type 0 or 1, the target's host joins at once, and everyone else sends a
		// request or joins according to permission_check.
		if (current_room.type == 0 || current_room.type == 1) {
			//main hub
			if (this.gameModel.gameClient.getPlayerId()
					.equals(target_room.hostId)) {
				this.gameModel.joinRoom(new_table, seat);
				return;
			}

			if (permission_check) {
				this.onJoinRequestSent(new_table, seat);
				this.gameModel.sendJoinRequest(target_room.id, seat);
			}
			else {
				this.gameModel.joinRoom(new_table, seat);
			}
			return;

		}
		// Moving into a room of type 0 or 1 needs no checks.
		if (target_room.type == 0 || target_room.type == 1) {
			this.gameModel.joinRoom(new_table, seat);
			return;
		}
		// At the current table, another player's occupied seat goes to onSeatSelected and one's
		// own occupied seat does nothing. Otherwise the host joins, and with permission_check only
		// an observer sends a request while a seated player moves directly.
		if (new_table.equals(current_room_name)) {
			if (seat >= 0) {
				if (players[seat] != null) {
					if (players[seat] == null
							|| !this.gameModel.gameClient.getPlayerId()
									.equals(
											players[seat].getPlayerId())) {
						final String other_name = players[seat].getPlayerId();

						this.onSeatSelected(other_name);
					}
					return;
				}
			}
			if (this.gameModel.gameClient.getPlayerId()
					.equals(target_room.hostId)) {
				this.gameModel.joinRoom(new_table, seat);
				return;
			}
			if (permission_check) {
				if (current_seat == -1) {
					this.onJoinRequestSent(new_table, seat);
					this.gameModel.sendJoinRequest(target_room.id, seat);
				}
				else {
					this.gameModel.joinRoom(new_table, seat);
				}
			}
			else {
				this.gameModel.joinRoom(new_table, seat);
			}
			return;
		}
		// Any other table cannot be reached from a room that is not of type 0 or 1.
		this.showMessage("Move to Main Room to join new table.");
	}

	public abstract void onChatRequested();

	public abstract void onMenuRequested();

	public abstract void onSeatSelected(String player_id);

	@Override
	public final void onRedealRequest(String requesterId) {
		showRedealRequest(requesterId);
	}

	public abstract void onClaimRequested();

	public abstract void onScoresRequested();

	public abstract void onTableSettingsRequested();

	public abstract void onOwnSeatSelected();

	@Override
	public final void onUndoRequest(String requesterId) {
		showUndoRequest(requesterId);
	}

	public abstract void resetScore();

	@Override
	public final void onRoundReset() {
		System.out.println("MainFrame, on_reset_score");
		resetScore();
	}

	@Override
	public final void onPermissionsChanged() {
		System.out.println("MainFrame, on_set_permission_to_play");
	}

	/**
	 * A new table is created from a type 0 room, or by an observer who is not the host; everyone
	 * else gets the message.
	 */
	public final void openTable() {
		if (this.gameModel.getRoomType() == 0) {
			this.gameModel.createRoom();
		}
		else {
			if (this.gameModel
					.getMyPlayerIndex() == -1) {
				if (!this.gameModel.isHost()) {
					this.gameModel.createRoom();
					return;
				}
			}
			this.showMessage("Move to Main Room to open new table.");
		}
	}

	public abstract void onJoinRequestSent(String roomId,
			int seat);
}
