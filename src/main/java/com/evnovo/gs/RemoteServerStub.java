/*
 * Client-side proxy for RemoteServer that sends every call over the network instead of running it
 * locally. Each method records its own name, its arguments and their declared types in a
 * MethodInvoke. It serializes that record, wraps the bytes in a MessagePacket of type 5 and
 * enqueues the packet on the shared SendThread. Calls return as soon as the packet is queued and
 * never wait for a reply. setSender must be called before any other method.
 */
package com.evnovo.gs;

import com.evnovo.g.common.Serializer;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.net.SendThread;

public class RemoteServerStub implements RemoteServer {

	/**
	 * Null until setSender runs, and every call method dereferences it, so a call made before
	 * setSender throws NullPointerException.
	 */
	SendThread sender;
	
	/**
	 * One Serializer is reused by every call method of this stub.
	 */
	Serializer serializer = new Serializer();
	
	
	public RemoteServerStub() {
		
	}
	
	@Override
	public void test_call(String client_id, String str) {
		// params[i] holds the argument and param_types[i] its declared type, so both arrays keep
		// the same length and the interface's parameter order.
		MethodInvoke method_invoke = new MethodInvoke();
		// The name string is copied verbatim into the packet, so it must stay identical to the
		// method it describes.
		method_invoke.method_name = "test_call";
		method_invoke.params=new Object[2];
		method_invoke.param_types = new Class[2];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = str;
		method_invoke.param_types[1] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		// Every call uses packet type 5; only the method name and types inside the payload tell
		// the calls apart.
		MessagePacket send_message = new MessagePacket(5, data);
		// Returns once the packet is queued, with no reply awaited.
		sender.enqueue(send_message);
	}
	
	@Override
	public void receiveGetRoomsShortInfo(String client_id) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveGetRoomsShortInfo";
		method_invoke.params=new Object[1];
		method_invoke.param_types = new Class[1];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	@Override
	public void receiveLeaveRoom(String client_id, String room_id) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveLeaveRoom";
		method_invoke.params=new Object[2];
		method_invoke.param_types = new Class[2];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = room_id;
		method_invoke.param_types[1] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	@Override
	public void receiveJoinRoom(String client_id, String room_id, int seat) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveJoinRoom";
		method_invoke.params=new Object[3];
		method_invoke.param_types = new Class[3];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = room_id;
		method_invoke.param_types[1] = String.class;
		// The int is autoboxed to Integer in the Object array, but its declared type stays
		// int.class, so the recorded signature is (String, String, int).
		method_invoke.params[2] = seat;
		method_invoke.param_types[2] = int.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	@Override
	public void sendMessageToAll(String client_id, MessagePacket message) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "sendMessageToAll";
		method_invoke.params=new Object[2];
		method_invoke.param_types = new Class[2];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = message;
		// The caller's packet is nested as an argument inside a new type-5 packet rather than sent
		// directly.
		method_invoke.param_types[1] = MessagePacket.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	@Override
	public void sendMessageToClient(String client_id, String target_id, MessagePacket message) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "sendMessageToClient";
		method_invoke.params=new Object[3];
		method_invoke.param_types = new Class[3];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = target_id;
		method_invoke.param_types[1] = String.class;
		method_invoke.params[2] = message;
		method_invoke.param_types[2] = MessagePacket.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	@Override
	public void sendMessageToRoom(String client_id, String room_id, MessagePacket message) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "sendMessageToRoom";
		method_invoke.params=new Object[3];
		method_invoke.param_types = new Class[3];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = room_id;
		method_invoke.param_types[1] = String.class;
		method_invoke.params[2] = message;
		method_invoke.param_types[2] = MessagePacket.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	@Override
	public void receiveGetParticipants(String client_id, String room_id) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveGetParticipants";
		method_invoke.params=new Object[2];
		method_invoke.param_types = new Class[2];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = room_id;
		method_invoke.param_types[1] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	@Override
	public void receiveGetParticipantIds(String client_id, String room_id) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveGetParticipantIds";
		method_invoke.params=new Object[2];
		method_invoke.param_types = new Class[2];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = room_id;
		method_invoke.param_types[1] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	/**
	 * Not declared in RemoteServer, so callers need a RemoteServerStub reference. It uses the same
	 * two-String layout as the other room requests.
	 */
	public void receiveGetRoomShortInfo(String client_id, String room_id) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveGetRoomShortInfo";
		method_invoke.params=new Object[2];
		method_invoke.param_types = new Class[2];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = room_id;
		method_invoke.param_types[1] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	/**
	 * Also outside the interface, and sends the same (client_id, room_id) pair of Strings.
	 */
	public void receiveCloseRoom(String client_id, String room_id) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveCloseRoom";
		method_invoke.params=new Object[2];
		method_invoke.param_types = new Class[2];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		method_invoke.params[1] = room_id;
		method_invoke.param_types[1] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	/**
	 * Outside the interface, and sends only the caller's id, as receiveGetRoomsShortInfo does.
	 */
	public void receiveCreateRoom(String client_id) {
		MethodInvoke method_invoke = new MethodInvoke();
		method_invoke.method_name = "receiveCreateRoom";
		method_invoke.params=new Object[1];
		method_invoke.param_types = new Class[1];
		method_invoke.params[0] = client_id;
		method_invoke.param_types[0] = String.class;
		byte[] data = serializer.serialize(method_invoke);
		MessagePacket send_message = new MessagePacket(5, data);
		sender.enqueue(send_message);
	}
	
	
	@Override
	public void setSender(SendThread sender) {
		this.sender = sender;
	}

	@Override
	public SendThread getSender() {
		return sender;
	}
	
}
