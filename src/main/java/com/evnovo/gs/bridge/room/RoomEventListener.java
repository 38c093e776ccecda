package com.evnovo.gs.bridge.room;

public interface RoomEventListener {

	public void onChangeRoom(String roomId, int seat, String message);

	public void onNameChanged(String player, String newName);

	public void onGameSetChanged(int newValue);

	public void onPassChanged(boolean value);

	public void onStateUpdate(String state);

	public void onSeatRequested(String requested, int ind);

	public void onDoubleChanged(boolean value);

	public void onPlayerLeft(String player);

	public void onPlayerSeated(String requestedPlayerId, int seat);

	public void onVulnerabilityChanged(boolean value);

	public void onRedealRequest(String player);

	public void onRoomClosed(String hostId);

	public void onRoundReset();

	public void onReady();
	
}
