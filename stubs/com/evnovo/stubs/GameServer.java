// Stand-in for the game server (TCP 127.0.0.1:11225): g.net.SendThread/ReceiveThread frames; auth, heartbeat,
// remote calls, rooms and seats, tables, flags, chat and directed messages, game state and find player.
package com.evnovo.stubs;

import com.evnovo.g.common.Serializer;
import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.protocol.MessageHandler;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.net.ReceiveListener;
import com.evnovo.g.net.ReceiveThread;
import com.evnovo.g.net.SendThread;
import com.evnovo.g.net.SenderListener;
import com.evnovo.gs.MethodInvoke;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

final class GameServer implements Runnable {

    private static final String MAIN_ROOM = "MAIN_ROOM";
    /** A client that sends nothing (not even its heartbeat 8, every 3 s) for this long is dropped. */
    private static final long DROP_AFTER_MS = 15000;

    private final ServerSocket server;
    private final Serializer serializer = new Serializer();
    private final List<Conn> conns = new ArrayList<Conn>();
    private final Map<String, Conn> clients = new LinkedHashMap<String, Conn>();
    private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    private final Map<String, List<String>> members = new HashMap<String, List<String>>();

    GameServer(ServerSocket server) {
        this.server = server;
        Room main = new Room();
        main.id = MAIN_ROOM;
        main.type = 0;
        main.title = "Main room";
        addRoom(main);
    }

    /** One connected client; its id is the participant id sent with auth (11). */
    private final class Conn implements MessageHandler, ReceiveListener, SenderListener {
        final Socket socket;
        final SendThread out;
        String id, roomId;
        boolean joined, closed;
        volatile long seen = System.currentTimeMillis();

        Conn(Socket socket) {
            this.socket = socket;
            out = new SendThread(socket, this);
            new ReceiveThread(socket, this, this);
        }

        public void handleMessage(MessagePacket p) {
            seen = System.currentTimeMillis();
            synchronized (GameServer.this) {
                try {
                    if (!closed) {
                        handle(this, p);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        public void onReceiveFailed() {
            drop(this);
        }

        public void onSendFailed() {
            drop(this);
        }

        void send(int type, Object json) {
            out.enqueue(new MessagePacket(type, json.toString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    public void run() {
        Stubs.daemon(this::sweep, "stub-game-sweep").start();
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                synchronized (this) {
                    conns.add(new Conn(s));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void sweep() {
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                for (Conn c : new ArrayList<Conn>(conns)) {
                    if (System.currentTimeMillis() - c.seen > DROP_AFTER_MS) {
                        drop(c);
                    }
                }
            }
        }
    }

    private synchronized void drop(Conn c) {
        if (c.closed) {
            return;
        }
        c.closed = true;
        conns.remove(c);
        if (c.id != null && clients.get(c.id) == c) {
            leave(c, false);
            clients.remove(c.id);
        }
        c.out.close();
        try {
            c.socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handle(Conn c, MessagePacket p) {
        if (p.type == 8) {
            c.out.enqueue(new MessagePacket(8, new byte[0]));
        } else if (p.type == 11) {
            Participant part = (Participant) serializer.deserialize(p.data);
            if (part == null || part.getParticipantId() == null) {
                drop(c);
                return;
            }
            Conn old = clients.get(part.getParticipantId());
            if (old != null && old != c) {
                drop(old);
            }
            c.id = part.getParticipantId();
            clients.put(c.id, c);
        } else if (c.id == null) {
            return;
        } else if (p.type == 5) {
            invoke(c, (MethodInvoke) serializer.deserialize(p.data));
        } else if (p.type == 21) {
            createRoom(c, (JSONObject) parse(p.data));
        } else if (p.type == 12) {
            JSONArray a = (JSONArray) parse(p.data);
            Room r = rooms.get(a.get(0));
            if (r != null) {
                r.permissionToPlay = (Boolean) a.get(1);
                r.permissionToKibitz = (Boolean) a.get(2);
                lobby(12, a);
                lobby(89, roomJson(r));
            }
        } else if (p.type == 17) {
            toRoom(rooms.containsKey(p.extra) ? p.extra : c.roomId, forward(c, p), null);
        } else if (p.type == 18) {
            Conn target = clients.get(p.extra);
            if (target != null) {
                target.out.enqueue(forward(c, p));
            } else {
                toRoom(p.extra, forward(c, p), c);
            }
        } else if (p.type == 30 || p.type == 31) {
            Room r = c.roomId == null ? null : rooms.get(c.roomId);
            if (p.type == 30 && r != null && r.type == 2) {
                r.gameData = p.data;
                r.started = true;
            }
            toRoom(c.roomId, forward(c, p), null);
        } else if (p.type == 9) {
            Conn who = clients.get(new String(p.data, StandardCharsets.UTF_8).trim());
            String room = who == null || who.roomId == null ? "" : who.roomId;
            c.out.enqueue(new MessagePacket(9, room.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** Type 5: a RemoteServer method called by the client (gs.RemoteServerStub). */
    private void invoke(Conn c, MethodInvoke mi) {
        Object[] a = mi.params;
        String m = mi.method_name;
        if ("receiveJoinRoom".equals(m)) {
            join(c, (String) a[1], (Integer) a[2]);
        } else if ("receiveLeaveRoom".equals(m)) {
            leave(c, true);
        } else if ("receiveGetRoomsShortInfo".equals(m)) {
            c.send(88, roomsJson());
        } else if ("receiveGetParticipants".equals(m) || "receiveGetParticipantIds".equals(m)) {
            List<Object> list = new ArrayList<Object>();
            for (String id : members(a[1])) {
                list.add(m.endsWith("Ids") ? id : new Participant(id, new Player(id, null)));
            }
            call(c, m, new Class[] {String.class, List.class}, a[1], list);
        } else if ("test_call".equals(m)) {
            call(c, m, new Class[] {String.class}, a[1]);
        } else if ("sendMessageToAll".equals(m)) {
            for (Conn t : clients.values()) {
                t.out.enqueue(forward(c, (MessagePacket) a[1]));
            }
        } else if ("sendMessageToClient".equals(m)) {
            Conn t = clients.get(a[1]);
            if (t != null) {
                t.out.enqueue(forward(c, (MessagePacket) a[2]));
            }
        } else if ("sendMessageToRoom".equals(m)) {
            toRoom((String) a[1], forward(c, (MessagePacket) a[2]), null);
        }
    }

    /** Calls a RemoteClient method on the client with a type-5 MethodInvoke. */
    private void call(Conn c, String method, Class[] types, Object... params) {
        MethodInvoke mi = new MethodInvoke();
        mi.method_name = method;
        mi.param_types = types;
        mi.params = params;
        c.out.enqueue(new MessagePacket(5, serializer.serialize(mi)));
    }

    private void createRoom(Conn c, JSONObject o) {
        String rid = (String) o.get("RID");
        if (rid == null || rooms.containsKey(rid)) {
            return;
        }
        Room r = new Room();
        r.id = rid;
        r.type = o.get("RV") == null ? 2 : ((Number) o.get("RV")).intValue();
        r.parentId = o.get("PR") == null ? MAIN_ROOM : (String) o.get("PR");
        r.hostId = c.id;
        r.state = o.get("ST") == null ? 0 : ((Number) o.get("ST")).intValue();
        r.title = c.id;
        addRoom(r);
        lobby(82, roomJson(r));
    }

    private void addRoom(Room r) {
        r.seats = new Player[4];
        rooms.put(r.id, r);
        members.put(r.id, new ArrayList<String>());
    }

    private void join(Conn c, String rid, int seat) {
        Room r = rooms.get(rid);
        if (r == null) {
            if (c.joined) {
                c.send(83, idPair(null, rid));
            }
            return;
        }
        boolean entering = !rid.equals(c.roomId);
        if (entering) {
            leave(c, true);
            c.roomId = rid;
            members(rid).add(c.id);
            r.participants = members(rid).size();
        }
        Player[] s = r.seats;
        if (seat < 0 || seat > 3 || s[seat] == null || c.id.equals(s[seat].getPlayerId())) {
            clearSeats(r, c.id);
            if (seat >= 0 && seat <= 3) {
                s[seat] = new Player(c.id, null);
            }
        }
        JSONObject joined = new JSONObject();
        joined.put("CODE", 0);
        joined.put("RSI", roomJson(r));
        c.send(84, joined);
        if (!c.joined) {
            // The rooms list waits for the first join: the client reads rooms against the room it is in.
            c.send(88, roomsJson());
        }
        c.joined = true;
        JSONArray parts = new JSONArray();
        for (String id : members(rid)) {
            parts.add(participantJson(id));
        }
        JSONObject all = new JSONObject();
        all.put("RID", rid);
        all.put("T_PRTS", parts);
        c.send(81, all);
        if (entering) {
            JSONObject peer = new JSONObject();
            peer.put("RID", rid);
            peer.put("PL", participantJson(c.id));
            toRoom(rid, new MessagePacket(86, peer.toString().getBytes(StandardCharsets.UTF_8)), c);
        }
        lobby(89, roomJson(r));
    }

    /** Takes the client out of its room: 87 and 13 to the others, 85 to the client; an empty table closes (83). */
    private void leave(Conn c, boolean tell) {
        String rid = c.roomId;
        if (rid == null) {
            return;
        }
        c.roomId = null;
        Room r = rooms.get(rid);
        List<String> m = members(rid);
        m.remove(c.id);
        r.participants = m.size();
        clearSeats(r, c.id);
        for (String id : m) {
            Conn o = clients.get(id);
            o.send(87, idPair(c.id, rid));
            o.out.enqueue(new MessagePacket(13, c.id.getBytes(StandardCharsets.UTF_8)));
        }
        if (tell) {
            JSONObject left = new JSONObject();
            left.put("CODE", 0);
            left.put("RID", rid);
            c.send(85, left);
        }
        if (r.type == 2 && m.isEmpty()) {
            rooms.remove(rid);
            members.remove(rid);
            lobby(83, idPair(r.hostId, rid));
        } else {
            lobby(89, roomJson(r));
        }
    }

    private static void clearSeats(Room r, String id) {
        for (int i = 0; i < 4; i++) {
            if (r.seats[i] != null && id.equals(r.seats[i].getPlayerId())) {
                r.seats[i] = null;
            }
        }
    }

    private List<String> members(Object rid) {
        List<String> m = members.get(rid);
        return m == null ? new ArrayList<String>() : m;
    }

    /** To every client that has joined a room once (82, 83, 89 and 12 before a first 84 would break the client). */
    private void lobby(int type, Object json) {
        for (Conn c : clients.values()) {
            if (c.joined && !c.closed) {
                c.send(type, json);
            }
        }
    }

    private void toRoom(String rid, MessagePacket p, Conn except) {
        for (String id : members(rid)) {
            if (except == null || !id.equals(except.id)) {
                clients.get(id).out.enqueue(p);
            }
        }
    }

    private static MessagePacket forward(Conn c, MessagePacket p) {
        return new MessagePacket(p.type, c.id, p.extra, p.data);
    }

    private JSONArray roomsJson() {
        JSONArray a = new JSONArray();
        for (Room r : rooms.values()) {
            a.add(roomJson(r));
        }
        return a;
    }

    private static JSONObject roomJson(Room r) {
        JSONObject o = new JSONObject();
        o.put("RID", r.id);
        o.put("RV", r.type);
        o.put("PR", r.parentId);
        o.put("HOST", r.hostId);
        o.put("ST", r.state);
        o.put("TITLE", r.title);
        o.put("NP", r.participants);
        o.put("STARTED", r.started);
        o.put("PRIVATE", r.privateRoom);
        o.put("F1", r.permissionToPlay);
        o.put("F2", r.permissionToKibitz);
        if (r.type == 2) {
            o.put("GD", r.gameData == null ? "" : Base64.getEncoder().encodeToString((byte[]) r.gameData));
        }
        JSONArray seats = new JSONArray();
        for (Player p : r.seats) {
            seats.add(p == null ? null : p.getPlayerId());
        }
        o.put("SEATS", seats);
        return o;
    }

    private static JSONObject participantJson(String id) {
        JSONObject o = new JSONObject();
        o.put("PID", id);
        return o;
    }

    private static JSONObject idPair(String pid, String rid) {
        JSONObject o = new JSONObject();
        o.put("PID", pid);
        o.put("RID", rid);
        return o;
    }

    private static Object parse(byte[] data) {
        try {
            return new JSONParser().parse(new String(data, StandardCharsets.UTF_8));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
