/*
 * Manages one TCP session to a game server. connect opens the socket and starts a ReceiveThread
 * and a SendThread that share it. It then gives the sender to the GameClient, queues a type 11
 * packet carrying the serialized local participant, and starts a HeartbeatThread. Incoming packets
 * reach handleMessage on the receive thread and are routed by type: passed whole to the
 * GameClient, used to refresh the heartbeat clock, turned into a reflective call, or parsed as
 * JSON for its listeners. Failures from any thread end in disconnect, which stops all three
 * threads, closes the socket and notifies the GameClient.
 */
package com.evnovo.g.net;

import com.evnovo.g.common.Serializer;
import com.evnovo.g.games.GameClient;
import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.games.multiplayer.protocol.JsonConverter;
import com.evnovo.g.games.multiplayer.protocol.MessageHandler;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.utils.LinkedList;
import com.evnovo.gs.MethodInvoke;
import com.evnovo.gs.RemoteClient;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public final class GameConnection implements ReceiveListener, SenderListener, MessageHandler {

    /**
     * Replaced by a new thread on every connect, updated by the receive thread when a type 8
     * packet arrives, and set stopped when the connection closes.
     */
    public HeartbeatThread heartbeat;
    /**
     * True only from the end of a successful connect until the next disconnect; the failure
     * callbacks and the heartbeat check it before calling disconnect.
     */
    private boolean connected = false;
    private Socket socket;
    private ReceiveThread receiver;
    private SendThread sender;
    private GameClient gameHandler;
    private String host;
    private int port;
    private Serializer serializer;

    public GameConnection(GameClient gameHandler, String host, int port) {
        this.gameHandler = gameHandler;
        this.host = host;
        this.port = port;
        this.serializer = new Serializer();
    }

    /**
     * Only queues the packet for the SendThread to write later; before connect has created a
     * sender this throws a NullPointerException.
     */
    public final void send(MessagePacket message) {
        sender.enqueue(message);
    }

    public final boolean isConnected() {
        return connected;
    }

    /**
     * First runs the same teardown as disconnect for any earlier connection, but without telling
     * the GameClient, then builds a fresh socket and threads. The auth packet is the first thing
     * enqueued on the new SendThread, so it is the first frame written. connected turns true only
     * after that, so a failure reported by the new threads during this call does not trigger
     * disconnect.
     */
    public final void connect() throws IOException {
        connected = false;
        Logger.log(this, "close connection");
        if (receiver != null) {
            receiver.close();
        }
        if (receiver != null) {
            sender.close();
        }
        if (heartbeat != null) {
            heartbeat.stopped = true;
        }
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.log(this, "host: " + host);
        Logger.log(this, "port: " + port);
        // Blocks until the TCP connection is made; an IOException here leaves connected false and
        // propagates to the caller.
        socket = new Socket(host, port);
        // Disables Nagle buffering so small frames such as heartbeats go out without delay.
        socket.setTcpNoDelay(true);
        // Both thread constructors start their threads, so reading can begin before the auth
        // packet is queued.
        receiver = new ReceiveThread(socket, this, this);
        sender = new SendThread(socket, this);
        gameHandler.setSender(sender);
        Participant participant = this.gameHandler.getLocalParticipant();
        participant.getParticipantId();
        byte[] participantBytes = serializer.serialize(participant);
        MessagePacket authPacket =
            new MessagePacket(11, participantBytes);
        send(authPacket);
        connected = true;
        // The new heartbeat takes the current time as its last-received time, giving the server
        // the full timeout window to send its first type 8.
        heartbeat = new HeartbeatThread(this);
        heartbeat.start();
    }

    /**
     * Runs on the ReceiveThread for every complete packet. The first group of if statements and
     * the else-if chain starting at type 5 cover different types, so each packet reaches at most
     * one branch, plus the 30 to 79 range check at the end. Any exception, whether from a bad
     * cast, a missing JSON field, reflection or a listener, reaches the outer catch and closes the
     * connection.
     */
    @Override
    public final void handleMessage(MessagePacket message) {
        try {
            
        // Types 23, 9, 13 and 12 go unparsed to the GameClient's server-message path.
        if (message.type == 23) {
            gameHandler.handleServerMessage(message);
        }
        // Type 8 is the heartbeat reply; only its arrival time is used, the body is ignored.
        if (message.type == 8) {
            if (heartbeat != null) {
                heartbeat.lastReceivedTime = System.currentTimeMillis();
            }
        }
        if (message.type == 9) {
            gameHandler.handleServerMessage(message);
        }
        if (message.type == 13) {
            gameHandler.handleServerMessage(message);
        }
        if (message.type == 12) {
            gameHandler.handleServerMessage(message);
        }
        // Types 18, 16, 17, 19, 20, 10 and 14 go unparsed to the game-message path, as does the
        // custom range below.
        if (message.type == 18) {
            gameHandler.handleGameMessage(message);
        }
        if (message.type == 16) {
            gameHandler.handleGameMessage(message);
        }
        if (message.type == 17) {
            gameHandler.handleGameMessage(message);
        }
        if (message.type == 19) {
            gameHandler.handleGameMessage(message);
        }
        if (message.type == 20) {
            gameHandler.handleGameMessage(message);
        }
        if (message.type == 10) {
            gameHandler.handleGameMessage(message);
        }
        if (message.type == 14) {
            gameHandler.handleGameMessage(message);
        }
        if (message.type == 5) { // method_invoke
            // The payload is a serialized MethodInvoke naming a public RemoteClient method and its
            // parameter types. That method is invoked on gameHandler with the sent arguments, so
            // if gameHandler is not a RemoteClient the invoke throws and the outer catch
            // disconnects.
            MethodInvoke invoke = (MethodInvoke)this.serializer.deserialize(message.data);
            if (invoke == null) System.out.println("mi - method invoke: " + invoke);
            Method method = RemoteClient.class.getMethod(invoke.method_name, invoke.param_types);
            method.invoke(gameHandler, invoke.params);
        }
        else if (message.type == 81) {
            // Types 81 to 89 carry JSON text decoded with the platform default charset. For 81 a
            // parse error is only printed and leaves jobj null, so the next get throws and the
            // outer catch disconnects.
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            jobj.get("RID");
            // T_PRTS holds the participant list; the peer listener is called only if one is
            // registered.
            JSONArray json_participants = (JSONArray)jobj.get("T_PRTS");
            JsonConverter converter = new JsonConverter();
            LinkedList parts = converter.parseParticipants(json_participants);
            if (gameHandler.peerListener != null) {
                gameHandler.peerListener.onPeersConnected(parts);
            }
        }
        else if (message.type == 82) {
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
                JsonConverter converter = new JsonConverter();
                Room room = converter.parseRoom(jobj);
                // A created room is reported to both listeners, first as an event and then as a
                // registry addition.
                gameHandler.roomEventListener.onRoomCreated(room);
                gameHandler.roomRegistryListener.onRoomAdded(room);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (message.type == 83) {
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
                jobj.get("PID");
                String room_id = (String)jobj.get("RID");
                // The registry is told which room to drop by its RID.
                gameHandler.roomRegistryListener.onRoomRemoved(room_id);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (message.type == 84) {
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
                // CODE must be present and numeric or the cast or unboxing throws into the outer
                // catch; only the RSI object becomes the joined Room.
                long code = (Long)jobj.get("CODE");
                JSONObject jobj_room_info = (JSONObject)jobj.get("RSI");
                JsonConverter converter = new JsonConverter();
                Room room = converter.parseRoom(jobj_room_info);
                gameHandler.roomEventListener.onRoomJoined(room);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (message.type == 85) {
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
                long code = (Long)jobj.get("CODE");
                String room_id = (String)jobj.get("RID");
                // Type 85 only checks that RID exists; a RuntimeException is not a ParseException,
                // so a missing RID falls to the outer catch and disconnects.
                if (room_id == null) throw new RuntimeException("room_id == null");
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (message.type == 86) {
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
                jobj.get("RID");
                // PL holds the single participant who joined.
                JSONObject jobj_part_info = (JSONObject)jobj.get("PL");
                JsonConverter converter = new JsonConverter();
                Participant participant = converter.parseParticipant(jobj_part_info);
                gameHandler.peerListener.onPeerJoined(participant);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (message.type == 87) {
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
                String player_id = (String)jobj.get("PID");
                String room_id = (String)jobj.get("RID");
                // A missing RID disconnects through the outer catch before the peer is reported as
                // left.
                if (room_id == null) throw new RuntimeException("room_id == null");
                gameHandler.peerListener.onPeerLeft(player_id);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (message.type == 88) {
            JSONParser parser = new JSONParser();
            JSONArray jobj = null;
            try {
                // Type 88 is the only JSON message whose top level is an array, one entry per
                // room.
                jobj = (JSONArray)parser.parse(new String(message.data));
                JsonConverter converter = new JsonConverter();
                ArrayList<Room> rooms = converter.parseRooms(jobj);
                gameHandler.roomRegistryListener.onRoomsShortInfoReceived(rooms);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (message.type == 89) {
            JSONParser parser = new JSONParser();
            JSONObject jobj = null;
            try {
                jobj = (JSONObject)parser.parse(new String(message.data));
                JsonConverter converter = new JsonConverter();
                Room room = converter.parseRoom(jobj);
                // Type 89 carries one full room object, passed on as a changed room.
                gameHandler.roomRegistryListener.onRoomChanged(room);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Types 30 through 79 are left for game-defined messages and go to handleGameMessage
        // unparsed; e.g. 30 and 79 pass, 80 does not.
        boolean is_custom = message.type >= 30 && message.type < 80;
        if (is_custom) {
            gameHandler.handleGameMessage(message);
        }
        }
        catch (Exception e) {
            e.printStackTrace();
            disconnect();
        }
    }

    /**
     * Can run on the heartbeat, receive, send or calling thread. Each thread's close sets its
     * closed flag before shutting its stream, so the exception this causes inside that thread is
     * not reported back here. Every call ends by notifying the GameClient.
     */
    public final void disconnect() {
        connected = false;
        Logger.log(this, "close connection");
        if (receiver != null) {
            receiver.close();
        }
        if (receiver != null) {
            sender.close();
        }
        if (heartbeat != null) {
            heartbeat.stopped = true;
        }
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        gameHandler.onConnectionClosed();
    }

    @Override
    public final void onReceiveFailed() {
        // The thread marks itself closed before it reports, so the connection's own state decides.
        if (connected) {
            disconnect();
        }
    }

    @Override
    public final void onSendFailed() {
        // Same guard as for receive failures: only a live connection is torn down, so a send error
        // after disconnect has no further effect.
        if (connected) {
            disconnect();
        }
    }
}
