package com.evnovo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evnovo.Wait;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4 rooms list and room info, J5 create a table: from the buttons to the screen and the server. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest extends GameJobs {

    /** J4: a table opened by another client appears live; its seats show; a free seat seats me, a taken one only lets me watch. */
    @Test
    public void roomsListShowsNewTableAndSeatsMe() {
        GameActivity a = login("Rio");
        String bob = Session.alias("Bob");
        BridgeGame b = bare(bob, events());
        String table = b.createRoom();
        Wait.until("bob at his table", () -> table.equals(b.getRoomId()));
        b.joinRoom(table, 2);
        ListView list = (ListView) a.findViewById(R.id.games_List);
        int[] row = {-1};
        Wait.until("table row with bob north", () -> (row[0] = rowOf(list, table)) >= 0
                && bob.equals(((RoomListAdapter) list.getAdapter()).getRoom(row[0]).seats[2] == null ? null
                        : ((RoomListAdapter) list.getAdapter()).getRoom(row[0]).seats[2].getPlayerId()));
        View rowView = list.getAdapter().getView(row[0], null, list);
        assertEquals(table, ((TextView) rowView.findViewById(R.id.lbl_room_id)).getText().toString());

        clickRow(list, row[0]);
        RoomInfoDialog info = dialog(RoomInfoDialog.class);
        assertEquals(bob, ((Button) info.findViewById(R.id.btn_join_north)).getText().toString());
        click(info.getWindow().getDecorView(), R.id.btn_join_north);
        Wait.until("watching bob's table", () -> table.equals(a.gameClient.getRoomId()) && showsTable(a));
        assertFalse(info.isShowing());
        assertEquals(-1, a.gameClient.getMyPlayerIndex());
        assertEquals(bob, a.gameClient.getPlayers()[2].getPlayerId());

        a.onBackPressed();
        Wait.until("players view", () -> screen(a).findViewById(R.id.btn_tables) != null);
        click(screen(a), R.id.btn_tables);
        Wait.until("tables list", () -> screen(a).findViewById(R.id.games_List) == list && rowOf(list, table) >= 0);
        clickRow(list, rowOf(list, table));
        click(dialog(RoomInfoDialog.class).getWindow().getDecorView(), R.id.btn_join_south);
        Wait.until("a seated south", () -> table.equals(a.gameClient.getRoomId()) && a.gameClient.getMyPlayerIndex() == 0);
        Wait.until("bob sees a south", () -> b.getPlayers()[0] != null && id(a).equals(b.getPlayers()[0].getPlayerId()));
        assertTrue(showsTable(a));
    }

    /** J5: btn_create_room opens a table hosted by me and shows it; btn_new_table at the table goes back to it, no second table. */
    @Test
    public void createTableShowsItAndNewTableReturnsToIt() {
        GameActivity a = login("Cat");
        click(a.findViewById(R.id.rl_play_table), R.id.btn_create_room);
        Wait.until("at my new table", () -> a.gameClient.getRoomType() == 2 && showsTable(a));
        String table = a.gameClient.getRoomId();
        assertEquals(id(a), a.gameClient.getHostId());
        assertNotNull(a.gameClient.roomManager.findRoomById(table));

        a.onBackPressed();
        Wait.until("players view", () -> screen(a).findViewById(R.id.btn_new_table) != null);
        click(screen(a), R.id.btn_new_table);
        Wait.until("table again", () -> showsTable(a));
        assertEquals(table, a.gameClient.getRoomId());
        assertEquals(1, countHostedBy(a.gameClient, id(a)));
    }

    static int rowOf(ListView list, String roomId) {
        RoomListAdapter rooms = (RoomListAdapter) list.getAdapter();
        for (int i = 0; i < rooms.getCount(); i++)
            if (roomId.equals(rooms.getRoom(i).id))
                return i;
        return -1;
    }

    static int countHostedBy(BridgeGame g, String host) {
        int n = 0;
        for (Object r : g.roomManager.getListFor(g.getRoom()))
            if (host.equals(((Room) r).hostId))
                n++;
        return n;
    }
}
