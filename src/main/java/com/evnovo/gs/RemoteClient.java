/*
 * Callbacks a client exposes for room and participant results: created, closed, joined and left
 * rooms, peers arriving or leaving, and room or participant listings. Room and participant data
 * arrive as objects and lists, and the whole interface is Serializable.
 */
package com.evnovo.gs;

import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.net.SendThread;
import com.evnovo.g.utils.LinkedList;

import java.io.Serializable;
import java.util.List;

public interface RemoteClient extends Serializable {
	
	public void test_call(String str);

	public void receiveCreatedRoom(Room room);

	public void receiveClosedRoom(String roomId, String hostId);
	
	/**
	 * Takes the library's own LinkedList, not java.util.List as the other listing callbacks do.
	 */
	public void receiveParticipants(String ownerId, LinkedList<Participant> dataList);

	public void receivePeerJoined(String roomId, Participant participant);

	public void receivePeerLeft(String roomId, String peerId);

	public void receiveJoinedRoom(Room room, int statusCode);

	public void receiveLeftRoom(int statusCode, String roomId);
	
	public void receiveRoomsShortInfo(List<Room> roomsList);
	
	public void receiveGetParticipants(String roomId, List<Participant> participants);
	
	public void receiveGetParticipantIds(String roomId, List<String> participantIds);
	
	public void receiveRoomShortInfo(Room roomInfo);
	
	
	/**
	 * Holds the SendThread this client uses for outgoing packets.
	 */
	public void setSender(SendThread sender);
	
	public SendThread getSender();

}
