/*
 * Events BridgeGame raises from incoming packets: seat, undo, claim and redeal requests and their
 * answers, private and room text, room changes, departures, round resets and permission changes.
 * Requester and claimer ids come from the sender of the packet.
 */
package com.evnovo.gs.bridge.room;

public interface RoomEventListener {

	public void onChangeRoom(String roomId, int seat, String message);

	public void onPrivateMessage(String sender, String message);

	public void onClaimAnswer(int tricks);

	public void onUndoAnswer(boolean accepted);

	public void onRoomMessage(String message);

	public void onSeatRequested(String requesterId, int seat);

	public void onJoinAnswer(boolean accepted);

	public void onPlayerLeft(String player);

	public void onClaimRequest(String claimerId, int tricks);

	public void onRedealAnswer(boolean accepted);

	public void onRedealRequest(String requesterId);

	public void onUndoRequest(String requesterId);

	public void onRoundReset();

	public void onPermissionsChanged();
	
}
