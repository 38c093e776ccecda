/*
 * Checks that a failed deal search makes the hosting client start a random deal and send it. The
 * test seats itself as host of table "1f" and points the score manager at an address that refuses
 * the request. It then calls findDeal and reads outgoing frames from the loopback socket until the
 * state frame appears.
 */
package com.evnovo.gs.bridge.room;

import static org.junit.Assert.*;

import com.evnovo.g.common.Client;
import com.evnovo.g.common.score.ScoreManager;
import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.deal.DealCodec;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

public class ScoreControllerTest {

    private static int readIntLE(InputStream in) throws Exception {
        byte[] b = new byte[4];
        new DataInputStream(in).readFully(b);
        // Little-endian: bytes 1, 2, 0, 0 read as 1 | 2 << 8 = 513.
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    // Reads frames until one of the given type; returns its data chunk.
    private static byte[] readFrame(InputStream in, int wanted) throws Exception {
        while (true) {
            int type = readIntLE(in);
            // Each frame is a type, a body length and the body; frames of other types are read in
            // full and skipped, so the stream stays aligned.
            byte[] body = new byte[readIntLE(in)];
            new DataInputStream(in).readFully(body);
            if (type == wanted) {
                // The body's first four bytes are left out, and the rest is what DealCodec.parse
                // takes.
                return Arrays.copyOfRange(body, 4, body.length);
            }
        }
    }

    @Test
    public void failedFindDealStartsAndSendsARandomDeal() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            BridgeGame game = new BridgeGame("127.0.0.1", server.getLocalPort());
            assertTrue(game.gameClient.connect("ann"));
            try (Socket peer = server.accept()) {
                // A read that finds no frame fails after ten seconds instead of hanging the build.
                peer.setSoTimeout(10000);
                Room table = new Room();
                table.id = "1f";
                table.type = 2;
                table.hostId = "ann";
                table.seats = new Player[4];
                String[] ids = { "ann", "bob", "cid", "dan" };
                for (int i = 0; i < 4; i++) {
                    table.seats[i] = new Player(ids[i], null);
                }
                game.onRoomJoined(table);
                ScoreController sc = game.scoreController;
                sc.scoreManager = new ScoreManager(new Client("http://127.0.0.1:9/bridge_score", "s"), sc);

                game.findDeal(0);

                BoardData sent = DealCodec.parse(readFrame(peer.getInputStream(), 30));
                BoardData gs = game.gamePlay.gameState;
                assertNotNull(gs);
                byte[] cards = gs.shuffle.clone();
                Arrays.sort(cards);
                // Sorted, the shuffle must read 0 to 51, so it is a permutation of the full deck.
                for (int i = 0; i < 52; i++) {
                    assertEquals(i, cards[i]);
                }
                assertArrayEquals(ids, gs.players);
                // The table id "1f" is read as hexadecimal, giving 31.
                assertEquals(0x1f, gs.id);
                assertEquals(2, gs.opener);
                assertArrayEquals(gs.shuffle, sent.shuffle);
            } finally {
                game.gameClient.disconnect();
            }
        }
    }
}
