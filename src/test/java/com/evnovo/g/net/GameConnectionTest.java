/*
 * Feeds hand-built packets straight into GameConnection.handleMessage and checks which listener
 * callback each packet type produces, and with what argument. One recorder implements every
 * listener interface and logs callback names and arguments in order, so a test can assert both the
 * sequence and that nothing else was called. Most packets carry JSON bodies, while type 5 carries
 * a serialized MethodInvoke. The last test uses a real loopback socket to run ReceiveThread on a
 * frame cut short.
 */
package com.evnovo.g.net;

import static org.junit.Assert.*;

import com.evnovo.g.common.ConnectionResult;
import com.evnovo.g.common.GooglePlayServicesClient;
import com.evnovo.g.common.Serializer;
import com.evnovo.g.games.GameClient;
import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.games.multiplayer.internal.PeerEventListener;
import com.evnovo.g.games.multiplayer.internal.RealTimeMessageListener;
import com.evnovo.g.games.multiplayer.internal.RoomEventListener;
import com.evnovo.g.games.multiplayer.internal.RoomRegistryListener;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.model.DetailedRoom;
import com.evnovo.g.utils.LinkedList;
import com.evnovo.gs.MethodInvoke;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

public class GameConnectionTest {

    /**
     * Records each callback as a short name in calls and its argument at the same index in args.
     * Callbacks that have no argument record null.
     */
    static class Rec implements RoomEventListener, RoomRegistryListener, PeerEventListener, RealTimeMessageListener,
            GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {
        final List<String> calls = new ArrayList<>();
        final List<Object> args = new ArrayList<>();

        void rec(String name, Object arg) { calls.add(name); args.add(arg); }

        public void onRoomCreated(Room r) { rec("created", r); }
        public void onRoomJoined(Room r) { rec("joined", r); }
        public void onRoomMessageReceived(MessagePacket p) { rec("game", p); }
        public void onRoomAdded(Room r) { rec("added", r); }
        public void onRoomRemoved(String id) { rec("removed", id); }
        public void onRoomsShortInfoReceived(List rooms) { rec("rooms", rooms); }
        public void onRoomChanged(Room r) { rec("changed", r); }
        public void onPeerJoined(Participant p) { rec("peerJoined", p); }
        public void onPeersConnected(LinkedList ps) { rec("peers", ps); }
        public void onPeerLeft(String id) { rec("peerLeft", id); }
        public void onRealTimeMessageReceived(MessagePacket p) { rec("server", p); }
        public void onConnected(String id) { rec("connected", id); }
        public void onDisconnected() { rec("disconnected", null); }
        public void onConnectionFailed(ConnectionResult r) { rec("failed", r); }
    }

    private Rec rec;
    private GameConnection conn;

    @Before
    public void setUp() {
        rec = new Rec();
        // The recorder is passed to the constructor and also set as all four listener fields, so
        // every path handleMessage can take ends in the same recorder.
        GameClient client = new GameClient("127.0.0.1", 9, rec, rec);
        client.roomEventListener = rec;
        client.roomRegistryListener = rec;
        client.peerListener = rec;
        client.realTimeMessageListener = rec;
        conn = new GameConnection(client, "127.0.0.1", 9);
    }

    /**
     * Sends the JSON text as the packet body, encoded with getBytes in the platform default
     * charset.
     */
    private void feed(int type, String json) {
        conn.handleMessage(new MessagePacket(type, json.getBytes()));
    }

    /**
     * Asserts that exactly one callback was made and that it is the named one, then returns its
     * argument.
     */
    private Object only(String call) {
        assertEquals(Collections.singletonList(call), rec.calls);
        return rec.args.get(0);
    }

    @Test
    public void participantsListReachesPeerListenerInOrder() {
        // Type 81 builds a linked list of participants from T_PRTS in JSON order: ann first, then
        // bob, then null.
        feed(81, "{\"RID\":\"t1\",\"T_PRTS\":[{\"PID\":\"ann\"},{\"PID\":\"bob\"}]}");
        Participant first = (Participant) ((LinkedList) only("peers")).getFirst();
        assertEquals("ann", first.getParticipantId());
        assertEquals("bob", ((Participant) first.getNext()).getParticipantId());
        assertNull(first.getNext().getNext());
    }

    @Test
    public void createdRoomGoesToEventAndRegistryListeners() {
        // One type-82 packet calls onRoomCreated and then onRoomAdded with the same Room object. A
        // null entry in SEATS stays a null seat.
        feed(82, "{\"RID\":\"t1\",\"RV\":2,\"PR\":\"g1\",\"HOST\":\"ann\",\"SEATS\":[\"ann\",null,null,null]}");
        assertEquals(Arrays.asList("created", "added"), rec.calls);
        Room r = (Room) rec.args.get(0);
        assertSame(r, rec.args.get(1));
        assertEquals("g1", r.parentId);
        assertEquals("ann", r.seats[0].getPlayerId());
        assertNull(r.seats[1]);
    }

    @Test
    public void closedRoomIsRemovedById() {
        feed(83, "{\"PID\":\"ann\",\"RID\":\"t1\"}");
        assertEquals("t1", only("removed"));
    }

    @Test
    public void joinedRoomComesFromItsInfoObject() {
        // The joined Room is built from the nested RSI object, not from the top-level fields.
        feed(84, "{\"CODE\":0,\"RSI\":{\"RID\":\"MAIN_ROOM\",\"RV\":0}}");
        assertEquals("MAIN_ROOM", ((Room) only("joined")).id);
    }

    @Test
    public void leftRoomReplyCallsNoListener() {
        // A leave reply that carries a room id calls no listener; the next test shows that the
        // same reply without one disconnects.
        feed(85, "{\"CODE\":0,\"RID\":\"t1\"}");
        assertTrue(rec.calls.isEmpty());
    }

    @Test
    public void leftRoomReplyWithoutRoomIdDisconnects() {
        feed(85, "{\"CODE\":0}");
        assertNull(only("disconnected"));
    }

    @Test
    public void peerJoinedCarriesItsPlayer() {
        feed(86, "{\"RID\":\"t1\",\"PL\":{\"PID\":\"bob\"}}");
        Participant p = (Participant) only("peerJoined");
        assertEquals("bob", p.getParticipantId());
        assertEquals("bob", p.getPlayer().getPlayerId());
    }

    @Test
    public void peerLeftById() {
        feed(87, "{\"PID\":\"bob\",\"RID\":\"t1\"}");
        assertEquals("bob", only("peerLeft"));
    }

    @Test
    public void roomsListMakesGroupsDetailedRooms() {
        // The entry g1 comes out as a DetailedRoom, and t1's NP of 3 becomes its participants
        // count.
        feed(88, "[{\"RID\":\"g1\",\"RV\":1},{\"RID\":\"t1\",\"RV\":2,\"PR\":\"g1\",\"NP\":3}]");
        List rooms = (List) only("rooms");
        assertEquals(2, rooms.size());
        assertTrue(rooms.get(0) instanceof DetailedRoom);
        assertEquals(3, ((Room) rooms.get(1)).participants);
    }

    @Test
    public void changedRoomCarriesFlags() {
        // STARTED, F1 and F2 set started, permissionToPlay and permissionToKibitz.
        feed(89, "{\"RID\":\"t1\",\"RV\":2,\"STARTED\":true,\"F1\":true,\"F2\":false}");
        Room r = (Room) only("changed");
        assertTrue(r.started);
        assertTrue(r.permissionToPlay);
        assertFalse(r.permissionToKibitz);
    }

    @Test
    public void remoteCallInvokesTheClientMethod() {
        MethodInvoke mi = new MethodInvoke();
        // The named method is called on the client with the two params. receivePeerLeft passes its
        // second argument, bob, on to onPeerLeft.
        mi.method_name = "receivePeerLeft";
        mi.param_types = new Class[] { String.class, String.class };
        mi.params = new Object[] { "t1", "bob" };
        conn.handleMessage(new MessagePacket(5, new Serializer().serialize(mi)));
        assertEquals("bob", only("peerLeft"));
    }

    @Test
    public void garbledRemoteCallDisconnects() {
        // Bytes that do not deserialize end the connection, and onDisconnected is the only
        // callback made.
        feed(5, "not a serialized object");
        assertNull(only("disconnected"));
    }

    @Test
    public void heartbeatEchoRefreshesReceiveTime() {
        // A heartbeat is attached by hand with its receive time set to 0, so a refresh shows up as
        // a time at or after before.
        conn.heartbeat = new HeartbeatThread(conn);
        conn.heartbeat.lastReceivedTime = 0;
        long before = System.currentTimeMillis();
        // An empty type-8 packet only updates the heartbeat and reaches no listener.
        conn.handleMessage(new MessagePacket(8, new byte[0]));
        assertTrue(conn.heartbeat.lastReceivedTime >= before);
        assertTrue(rec.calls.isEmpty());
    }

    @Test
    public void gameStatePacketGoesToRoomMessages() {
        // A type-30 packet is handed to onRoomMessageReceived as the very same object.
        MessagePacket p = new MessagePacket(30, "ann", "t1", new byte[] { 1 });
        conn.handleMessage(p);
        assertSame(p, only("game"));
    }

    @Test
    public void findPlayerReplyGoesToServerMessages() {
        // A type-9 packet reaches onRealTimeMessageReceived as the same object.
        MessagePacket p = new MessagePacket(9, "{}".getBytes());
        conn.handleMessage(p);
        assertSame(p, only("server"));
    }

    /** A peer that closes in the middle of a message: nothing is passed on, and the receiver reports the failure. */
    @Test
    public void peerClosingMidMessagePassesNothingOn() throws Exception {
        List<MessagePacket> got = new CopyOnWriteArrayList<>();
        CountDownLatch failed = new CountDownLatch(1);
        // Port 0 picks a free loopback port. The resources open in order, so accept runs after the
        // client socket has connected.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
                Socket peer = server.accept()) {
            // Packets arrive through got::add and failure through failed::countDown. The list is
            // copy-on-write because the receiver adds to it from its own thread.
            new ReceiveThread(client, got::add, failed::countDown);
            // type 30 of 8 bytes: a data chunk of 4 bytes, of which 2 arrive
            peer.getOutputStream().write(new byte[] {30, 0, 0, 0, 8, 0, 0, 0, 3, 0, 4, 0, 1, 2});
            // Closing the peer cuts the frame short. The failure callback must then fire within
            // five seconds with no packet passed on.
            peer.close();
            assertTrue(failed.await(5, TimeUnit.SECONDS));
            assertTrue(got.isEmpty());
        }
    }
}
