/*
 * End-to-end lobby tests against the stub servers. A screen player from login() and, where needed,
 * a second player as a bare BridgeGame client act on the same rooms, and every step waits until
 * both sides' state agrees. Seats are indexes: 0 is south and 2 is north, as the button ids and
 * wait labels pair them, and -1 means watching. rowOf, seat and countHostedBy read the room list
 * adapter and the Room models that the assertions compare.
 */
package com.evnovo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evnovo.Wait;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4 rooms list and room info, J5 create a table, J6 join requests, J10 find a player, J12 menus: buttons to screens. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest extends GameJobs {

    /** J4: a table opened by another client appears live; its seats show; a free seat seats me, a taken one only lets me watch. */
    @Test
    public void roomsListShowsNewTableAndSeatsMe() {
        GameActivity a = login("Rio");
        String bob = Session.alias("Bob");
        BridgeGame b = bare(bob, events());
        // createRoom returns the new room's id, and the bare client moves into the room once the
        // server answers.
        String table = b.createRoom();
        Wait.until("bob at his table", () -> table.equals(b.getRoomId()));
        // Seat 2 is north, the seat the row's north button later shows as taken.
        b.joinRoom(table, 2);
        ListView list = (ListView) a.findViewById(R.id.games_List);
        // rowOf is called again inside the condition because the row's position can change while
        // the list updates.
        Wait.until("table row with bob north", () -> rowOf(list, table) >= 0
                && bob.equals(seat(((RoomListAdapter) list.getAdapter()).getRoom(rowOf(list, table)), 2)));
        // The row view is built fresh from the adapter so its id label can be read whether or not
        // the row is on screen.
        View row = list.getAdapter().getView(rowOf(list, table), null, list);
        assertEquals(table, ((TextView) row.findViewById(R.id.lbl_room_id)).getText().toString());

        clickRow(list, rowOf(list, table));
        RoomInfoDialog info = dialog(RoomInfoDialog.class);
        assertEquals(bob, ((Button) info.findViewById(R.id.btn_join_north)).getText().toString());
        // North is taken, so joining it only lets this player watch, which the -1 index below
        // confirms.
        click(info.getWindow().getDecorView(), R.id.btn_join_north);
        Wait.until("watching bob's table", () -> table.equals(a.game.getRoomId()) && showsTable(a));
        assertFalse(info.isShowing());
        assertEquals(-1, a.game.getMyPlayerIndex());
        assertEquals(bob, a.game.getPlayers()[2].getPlayerId());

        // Back from the table shows the players view, whose main-room button returns to the rooms
        // list.
        a.onBackPressed();
        Wait.until("players view", () -> screen(a).findViewById(R.id.btn_goto_main_room) != null);
        click(screen(a), R.id.btn_goto_main_room);
        Wait.until("rooms list", () -> Session.showsRooms(a) && rowOf(list, table) >= 0);
        clickRow(list, rowOf(list, table));
        // South is free this time, so the join seats the player at index 0.
        click(dialog(RoomInfoDialog.class).getWindow().getDecorView(), R.id.btn_join_south);
        Wait.until("a seated south at the table", () -> table.equals(a.game.getRoomId())
                && a.game.getMyPlayerIndex() == 0 && showsTable(a));
        // The bare client's own Room model must also show the screen player south.
        Wait.until("bob sees a south", () -> id(a).equals(seat(b.getRoom(), 0)));
    }

    /** J5: btn_create_room opens a table hosted by me and shows it; btn_new_table at the table goes back to it, no second table. */
    @Test
    public void createTableShowsItAndNewTableReturnsToIt() {
        GameActivity a = login("Cat");
        // findViewById searches the container's descendants, so the button is found inside
        // whatever view is showing.
        click(a.findViewById(R.id.rl_play_table), R.id.btn_create_room);
        Wait.until("at my new table", () -> a.game.getRoomType() == 2 && showsTable(a));
        String table = a.game.getRoomId();
        // The creator is the host of the new table.
        assertEquals(id(a), a.game.getHostId());
        assertNotNull(a.game.roomManager.findRoomById(table));

        a.onBackPressed();
        Wait.until("players view", () -> screen(a).findViewById(R.id.btn_new_table) != null);
        click(screen(a), R.id.btn_new_table);
        Wait.until("table again", () -> showsTable(a));
        assertEquals(table, a.game.getRoomId());
        // Exactly one room in the list is hosted by this player, so btn_new_table reopened the
        // existing table instead of creating another.
        assertEquals(1, countHostedBy(a.game, id(a)));
    }

    /** J6: a seat request waits for the host; the host's decline shows "The host rejected.", the accept seats the guest. */
    @Test
    public void joinRequestWaitsForHostDeclineThenAccept() {
        GameActivity host = login("Hal");
        click(screen(host), R.id.btn_create_room);
        Wait.until("host at his table", () -> host.game.getRoomType() == 2 && showsTable(host));
        String table = host.game.getRoomId();
        // Tapping the drawn table button opens the table settings dialog.
        tap(host, host.tableView.tableButton.bounds);
        TableSettingsDialog settings = dialog(TableSettingsDialog.class);
        // The play-permission box is toggled so that seat requests must wait for the host.
        settings.permToPlayBox.performClick();
        click(settings.getWindow().getDecorView(), R.id.btn_ok);

        GameActivity guest = login("Gus");
        ListView list = (ListView) guest.findViewById(R.id.games_List);
        // The guest waits until its room list reports the permission, so the request below goes to
        // the host.
        Wait.until("guest sees the play permission", () -> rowOf(list, table) >= 0
                && ((RoomListAdapter) list.getAdapter()).getRoom(rowOf(list, table)).permissionToPlay);
        askNorth(guest, list, table);
        JoinRequestDialog requests = dialog(JoinRequestDialog.class);
        // The host's request dialog lists the guest by player id.
        Wait.until("guest listed", () -> requests.players.size() == 1 && id(guest).equals(requests.players.get(0).playerName));
        click(requests.getWindow().getDecorView(), R.id.btn_decline_all);
        alert(guest, "The host rejected.");
        // After the decline, the waiting alert is gone and the guest stays in MAIN_ROOM.
        assertNull(findAlert(guest, "Waiting for permission to join."));
        assertEquals("MAIN_ROOM", guest.game.getRoomId());

        askNorth(guest, list, table);
        // The same request dialog instance shows again for the second request.
        Wait.until("guest listed again", () -> requests.isShowing() && requests.players.size() == 1);
        // A row must be selected before btn_accept.
        clickRow(requests.playersList, 0);
        click(requests.getWindow().getDecorView(), R.id.btn_accept);
        Wait.until("guest sits north", () -> table.equals(guest.game.getRoomId())
                && guest.game.getMyPlayerIndex() == 2 && showsTable(guest));
        Wait.until("host sees the guest north", () -> id(guest).equals(seat(host.game.getRoom(), 2)));
        assertNull(findAlert(guest, "Waiting for permission to join."));
    }

    /**
     * Asks for the north seat of the table and returns once the guest sees the waiting alert.
     */
    private static void askNorth(GameActivity guest, ListView list, String table) {
        clickRow(list, rowOf(list, table));
        click(dialog(RoomInfoDialog.class).getWindow().getDecorView(), R.id.btn_join_north);
        alert(guest, "Waiting for permission to join.");
    }

    /** J10: an unknown alias is "not found" and Join stays put; a known one names the room and Join goes there. */
    @Test
    public void findPlayerNamesRoomAndJoinsIt() {
        String bob = Session.alias("Bob");
        // The bare player opens a table before the screen player logs in, so the search has a room
        // to name.
        BridgeGame b = bare(bob, events());
        String table = b.createRoom();
        Wait.until("bob at his table", () -> table.equals(b.getRoomId()));
        GameActivity a = login("Fay");
        click(screen(a), R.id.btn_find_player);
        RoomConfirmDialog find = dialog(RoomConfirmDialog.class);
        // Prefixing the real alias gives one that no one has.
        find.aliasField.setText("Nobody" + bob);
        click(find.getWindow().getDecorView(), R.id.btn_find_player);
        Wait.until("not found", () -> "Player not found.".equals(find.resultLabel.getText().toString()));
        // With no room found, btn_join_room leaves the dialog open and the player where it was.
        click(find.getWindow().getDecorView(), R.id.btn_join_room);
        assertTrue(find.isShowing());

        find.aliasField.setText(bob);
        click(find.getWindow().getDecorView(), R.id.btn_find_player);
        // The exact result text includes the room id.
        Wait.until("bob's room named", () -> ("The player is in room " + table + ". Join it?").equals(find.resultLabel.getText().toString()));
        click(find.getWindow().getDecorView(), R.id.btn_join_room);
        Wait.until("at bob's table", () -> table.equals(a.game.getRoomId()) && showsTable(a));
        assertFalse(find.isShowing());
    }

    /** J12: table menu, back-key menu, leaving a seat asks first (No keeps it, Yes goes to the rooms list), quit asks and ends. */
    @Test
    public void menusLeaveAndQuitAskFirst() {
        GameActivity a = login("Max");
        click(screen(a), R.id.btn_create_room);
        Wait.until("at my table", () -> a.game.getRoomType() == 2 && showsTable(a));
        String table = a.game.getRoomId();
        // Tapping the first seat label seats this player south, index 0.
        tap(a, a.tableView.seatLabels[0].bounds);
        Wait.until("seated south", () -> a.game.getMyPlayerIndex() == 0);

        tap(a, a.tableView.menuButton.bounds);
        GameMenuDialog menu = dialog(GameMenuDialog.class);
        // btn_players closes the menu and shows the players list.
        click(menu.getWindow().getDecorView(), R.id.btn_players);
        assertFalse(menu.isShowing());
        Wait.until("players view", () -> screen(a).findViewById(R.id.lv_players_list) != null);
        // Back from the players view opens the in-game menu, whose back-to-game button restores
        // the table.
        a.onBackPressed();
        InGameMenuDialog back = dialog(InGameMenuDialog.class);
        click(back.getWindow().getDecorView(), R.id.btn_back_to_game);
        Wait.until("table again", () -> showsTable(a));

        tap(a, a.tableView.menuButton.bounds);
        click(dialog(GameMenuDialog.class).getWindow().getDecorView(), R.id.btn_main_room);
        // No keeps both the room and the seat.
        press(alert(a, "Quit current game?"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(table, a.game.getRoomId());
        assertEquals(0, a.game.getMyPlayerIndex());
        tap(a, a.tableView.menuButton.bounds);
        click(dialog(GameMenuDialog.class).getWindow().getDecorView(), R.id.btn_main_room);
        // Yes leaves the table for the rooms list of MAIN_ROOM.
        press(alert(a, "Quit current game?"), AlertDialog.BUTTON_POSITIVE);
        Wait.until("rooms list of MAIN_ROOM", () -> Session.showsRooms(a) && screen(a).findViewById(R.id.games_List) != null);

        click(screen(a), R.id.btn_create_room);
        Wait.until("at a new table", () -> a.game.getRoomType() == 2 && showsTable(a));
        shadowOf(a).setIsTaskRoot(false); // as on a device, where the login screen started it
        // The first back goes from the table to the players view, and the second opens the in-game
        // menu with btn_quit.
        a.onBackPressed();
        a.onBackPressed();
        click(dialog(InGameMenuDialog.class).getWindow().getDecorView(), R.id.btn_quit);
        // No leaves the activity running; the Yes below finishes it.
        press(alert(a, "Are you sure you want to quit?"), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        click(dialog(InGameMenuDialog.class).getWindow().getDecorView(), R.id.btn_quit);
        press(alert(a, "Are you sure you want to quit?"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    /**
     * A linear scan by room id that returns -1 when the room is absent, so callers use it both as
     * a presence check and as the row index.
     */
    static int rowOf(ListView list, String roomId) {
        RoomListAdapter rooms = (RoomListAdapter) list.getAdapter();
        for (int i = 0; i < rooms.getCount(); i++)
            if (roomId.equals(rooms.getRoom(i).id))
                return i;
        return -1;
    }

    static String seat(Room r, int i) {
        // An empty seat gives null, which never equals an alias or id.
        return r.seats[i] == null ? null : r.seats[i].getPlayerId();
    }

    static int countHostedBy(BridgeGame g, String host) {
        int n = 0;
        // The rooms listed for the game's current room are counted; each element is cast to Room
        // to read its host id.
        for (Object r : g.roomManager.getListFor(g.getRoom()))
            if (host.equals(((Room) r).hostId))
                n++;
        return n;
    }
}
