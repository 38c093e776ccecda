/*
 * Requests a client can make of the server. Every method takes the caller's client_id first,
 * followed by room, target or message arguments. The interface is Serializable and carries the
 * SendThread used to deliver requests.
 */
package com.evnovo.gs;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.net.SendThread;

import java.io.Serializable;

public interface RemoteServer extends Serializable {

	public void test_call(String client_id, String str);

	public void receiveGetRoomsShortInfo(String client_id);

	public void receiveLeaveRoom(String client_id, String room_id);

	public void receiveJoinRoom(String client_id, String room_id, int seat);

	/**
	 * The three send methods differ only in who receives the message: everyone, one target id, or
	 * one room.
	 */
	public void sendMessageToAll(String client_id, MessagePacket message);

	public void sendMessageToClient(String client_id, String target_id, MessagePacket message);

	public void sendMessageToRoom(String client_id, String room_id, MessagePacket message);
	
	public void receiveGetParticipants(String client_id, String room_id);
	
	public void receiveGetParticipantIds(String client_id, String room_id);
	
	public void setSender(SendThread sender);
	
	public SendThread getSender();

}
