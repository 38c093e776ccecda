/*
 * Client side of the game server link. connect creates the local Participant and opens the
 * GameConnection built from the ip and port given at construction. It then reports to the
 * connection callbacks or, on IOException, to the failure listener. Outgoing packets go through
 * the connection, while requests such as joinRoom go through the RemoteServerStub, which uses
 * whatever SendThread setSender last supplied. Calls from the server fan out to four public
 * listener fields, which the owner must set before the matching events can arrive.
 */
package com.evnovo.g.games;

import com.evnovo.g.common.ConnectionResult;
import com.evnovo.g.common.GooglePlayServicesClient;
import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.games.multiplayer.internal.PeerEventListener;
import com.evnovo.g.games.multiplayer.internal.RealTimeMessageListener;
import com.evnovo.g.games.multiplayer.internal.RoomEventListener;
import com.evnovo.g.games.multiplayer.internal.RoomRegistryListener;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.net.GameConnection;
import com.evnovo.g.net.Logger;
import com.evnovo.g.net.SendThread;
import com.evnovo.g.utils.LinkedList;
import com.evnovo.gs.RemoteClient;
import com.evnovo.gs.RemoteServerStub;

import java.io.IOException;
import java.util.List;

/**
 * The game-server client: sends through its GameConnection, hands received packets to the
 * listeners, and is the RemoteClient the server calls through type 5 packets.
 */
public class GameClient implements RemoteClient {

    private static final long serialVersionUID = 1L;

    /**
     * Handlers call these without null checks, so an event whose listener is still null throws
     * NullPointerException.
     */
    public transient RoomEventListener roomEventListener;
    public transient RoomRegistryListener roomRegistryListener;
    public transient PeerEventListener peerListener;
    public transient RealTimeMessageListener realTimeMessageListener;
    private transient GameConnection connection;
    /**
     * Transient with an initializer: Java deserialization does not rerun field initializers, so a
     * deserialized copy has this null, like every other transient field.
     */
    private transient RemoteServerStub server = new RemoteServerStub();
    private transient SendThread sender;
    private transient GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
    private transient GooglePlayServicesClient.OnConnectionFailedListener failedListener;
    /**
     * With roomId, the only fields written when this client is serialized.
     */
    private Participant localParticipant;
    private String roomId;

    public GameClient(String ip, int port, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
            GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
        connection = new GameConnection(this, ip, port);
    }

    /**
     * Connects as playerId (the login alias) and authenticates; blocks, so call it off the UI thread.
     */
    public boolean connect(String playerId) {
        // Set before connecting, so getPlayerId returns playerId even when the connection then
        // fails; it is null only before the first connect.
        localParticipant = new Participant(playerId, new Player(playerId, null));
        try {
            connection.connect();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the listener gets the exception text, and onConnected is never called for
            // this attempt.
            failedListener.onConnectionFailed(new ConnectionResult(e.toString()));
            return false;
        }
        connectionCallbacks.onConnected(playerId);
        return true;
    }

    public String getPlayerId() {
        return localParticipant != null ? localParticipant.getParticipantId() : null;
    }

    public Participant getLocalParticipant() {
        return localParticipant;
    }

    public void send(MessagePacket packet) {
        connection.send(packet);
    }

    /**
     * The player id comes from getPlayerId, so before connect the request carries null.
     */
    public void joinRoom(String roomId, int seat) {
        server.receiveJoinRoom(getPlayerId(), roomId, seat);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public void disconnect() {
        connection.disconnect();
    }

    /**
     * Server messages go to the real-time listener and game messages to the room listener, each
     * passed on as received.
     */
    public void handleServerMessage(MessagePacket packet) {
        realTimeMessageListener.onRealTimeMessageReceived(packet);
    }

    public void handleGameMessage(MessagePacket packet) {
        roomEventListener.onRoomMessageReceived(packet);
    }

    public void onConnectionClosed() {
        connectionCallbacks.onDisconnected();
    }

    @Override
    public void test_call(String str) {
        Logger.log(this, "test_call: " + str);
    }

    @Override
    public void receiveCreatedRoom(Room room) {
        // The registry hears of the room before onRoomCreated, so a room list already holds it
        // when the room listener runs.
        roomRegistryListener.onRoomAdded(room);
        roomEventListener.onRoomCreated(room);
    }

    @Override
    public void receiveClosedRoom(String roomId, String hostId) {
        roomRegistryListener.onRoomRemoved(roomId);
    }

    @Override
    public void receiveParticipants(String ownerId, LinkedList<Participant> dataList) {
        // The list is intrusive: walk it with getFirst and then each node's getNext.
        peerListener.onPeersConnected(dataList);
    }

    @Override
    public void receivePeerJoined(String roomId, Participant participant) {
        peerListener.onPeerJoined(participant);
    }

    @Override
    public void receivePeerLeft(String roomId, String peerId) {
        peerListener.onPeerLeft(peerId);
    }

    @Override
    public void receiveJoinedRoom(Room room, int statusCode) {
        roomEventListener.onRoomJoined(room);
    }

    @Override
    public void receiveLeftRoom(int statusCode, String roomId) {
    }

    @Override
    public void receiveRoomsShortInfo(List<Room> roomsList) {
        roomRegistryListener.onRoomsShortInfoReceived(roomsList);
    }

    @Override
    public void receiveGetParticipants(String roomId, List<Participant> participants) {
    }

    @Override
    public void receiveGetParticipantIds(String roomId, List<String> participantIds) {
    }

    @Override
    public void receiveRoomShortInfo(Room roomInfo) {
        roomRegistryListener.onRoomChanged(roomInfo);
    }

    @Override
    public void setSender(SendThread sender) {
        this.sender = sender;
        server.setSender(sender);
    }

    @Override
    public SendThread getSender() {
        return sender;
    }
}
