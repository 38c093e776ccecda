/*
 * Drives BridgeGame's lobby handling against a loopback socket that accepts the connection but
 * never answers. Server messages are fed straight into the client's handler, and the test checks
 * what the room manager stores and in what order.
 */
package com.evnovo.gs.bridge.room;

import static org.junit.Assert.*;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.net.GameConnection;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BridgeGameLobbyTest {

    @Test
    public void hostlessGroupRoomUpdateKeepsTheConnection() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 1 is enough for the single client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            BridgeGame game = new BridgeGame("127.0.0.1", server.getLocalPort());
            assertTrue(game.gameClient.connect("ann"));
            try (Socket peer = server.accept()) {
                List<String> drops = new ArrayList<>();
                game.stateListener = () -> drops.add("lost");
                // This connection is never opened; it only pushes packets through handleMessage
                // into game.gameClient.
                GameConnection conn = new GameConnection(game.gameClient, "127.0.0.1", 9);
                String main = "{\"RID\":\"MAIN_ROOM\",\"RV\":1,\"SEATS\":[null,null,null,null]}";
                // The main room arrives wrapped with CODE 0, then again on its own, then table
                // "1f" under it with a HOST but no SEATS; none of this may call the state
                // listener.
                conn.handleMessage(new MessagePacket(84, ("{\"CODE\":0,\"RSI\":" + main + "}").getBytes()));
                conn.handleMessage(new MessagePacket(89, main.getBytes()));
                conn.handleMessage(new MessagePacket(89, "{\"RID\":\"1f\",\"RV\":2,\"PR\":\"MAIN_ROOM\",\"HOST\":\"bob\"}".getBytes()));
                assertTrue(drops.isEmpty());
                assertNotNull(game.roomManager.findRoomById("MAIN_ROOM"));
                assertNotNull(game.roomManager.findRoomById("1f"));
            } finally {
                game.gameClient.disconnect();
            }
        }
    }

    /** The rooms list puts the main room before the tables, and the tables by id, in whatever order they arrive. */
    @Test
    public void roomsListPutsTheMainRoomFirstAndTablesById() {
        BridgeGame game = new BridgeGame("127.0.0.1", 9);
        Room main = new Room();
        main.id = "MAIN_ROOM";
        // The main room is joined before any room is added, and the same object is then added
        // again as a room.
        game.onRoomJoined(main);
        for (String id : new String[] {"2a", "MAIN_ROOM", "1f"}) {
            Room r = id.equals("MAIN_ROOM") ? main : new Room();
            r.id = id;
            r.type = id.equals("MAIN_ROOM") ? 0 : 2;
            r.parentId = id.equals("MAIN_ROOM") ? null : "MAIN_ROOM";
            game.roomManager.onRoomAdded(r);
        }
        List<String> ids = new ArrayList<>();
        for (Object r : game.roomManager.getRooms()) {
            ids.add(((Room) r).id);
        }
        // "1f" sorts before "2a" as a string, and MAIN_ROOM leads even though it arrived second.
        assertEquals(List.of("MAIN_ROOM", "1f", "2a"), ids);
    }
}
