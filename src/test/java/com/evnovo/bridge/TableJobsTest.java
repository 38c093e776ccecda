/*
 * Exercises the table screen's score panel, the host's settings dialog and the lost-connection
 * alert, using real logins under Robolectric. Tables are opened with openTable, which also returns
 * the room id a second player needs to find the table in the rooms list. The host test runs two
 * game screens side by side, so each wait names the screen whose state it polls.
 */
package com.evnovo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evnovo.Wait;
import com.evnovo.gb.game.GameActivity;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J20 scores, J21 the host's table settings, J22 connection lost: from the table's buttons to what users see. */
@RunWith(RobolectricTestRunner.class)
public class TableJobsTest extends GameJobs {

    /**
     * Presses create-room and waits until the game is in a room of type 2 that shows the table,
     * then returns that room's id.
     */
    static String openTable(GameActivity g) {
        click(screen(g), R.id.btn_create_room);
        Wait.until("at my new table", () -> g.game.getRoomType() == 2 && showsTable(g));
        return g.game.getRoomId();
    }

    /** J20: the score panel opens the scores of this table (GET_GS_FROM_TABLE): no deals yet, totals 0.0. */
    @Test
    public void scoresOfNewTableAreEmpty() {
        GameActivity a = login("Sol");
        openTable(a);
        // The score dialog is opened by a tap inside the status panel's bounds, not through a
        // button.
        tap(a, a.tableView.statusPanel.bounds);
        ScoreDialog scores = dialog(ScoreDialog.class);
        // The adapter's items become a Vector once the scores arrive. instanceof is false for
        // null, so the wait also covers a list that is not set yet.
        Wait.until("the table's scores arrive", () -> scores.scoreAdapter.items instanceof Vector);
        assertEquals(0, scores.scoreList.getAdapter().getCount());
        assertEquals("0.0", ((TextView) scores.findViewById(R.id.lbl_ns_imps)).getText().toString());
        assertEquals("0.0", ((TextView) scores.findViewById(R.id.lbl_ew_imps)).getText().toString());
        click(scores.getWindow().getDecorView(), R.id.btn_close);
        assertFalse(scores.isShowing());
    }

    /** J21: only the host gets the settings; removing the seated guest sends him to the rooms list with a note; reset starts set 2. */
    @Test
    public void hostRemovesPlayerAndResetsScore() {
        GameActivity host = login("Hana");
        String table = openTable(host);
        GameActivity guest = login("Gil");
        ListView rooms = (ListView) guest.findViewById(R.id.games_List);
        Wait.until("host's table listed", () -> LobbyJobsTest.rowOf(rooms, table) >= 0);
        clickRow(rooms, LobbyJobsTest.rowOf(rooms, table));
        click(dialog(RoomInfoDialog.class).getWindow().getDecorView(), R.id.btn_join_west);
        // The west button gives the guest player index 1. The same slot is later read as
        // players[1] on the host and as row 1 of the settings list.
        Wait.until("guest sits west", () -> guest.game.getMyPlayerIndex() == 1 && showsTable(guest));
        tap(guest, guest.tableView.tableButton.bounds);
        // Idling the main looper first runs any posted dialog show, so the check below would see a
        // settings dialog opened for the guest.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d instanceof TableSettingsDialog && d.isShowing());

        Wait.until("host sees the guest west", () -> host.game.getPlayers()[1] != null);
        tap(host, host.tableView.tableButton.bounds);
        TableSettingsDialog settings = dialog(TableSettingsDialog.class);
        assertEquals(id(guest), settings.playersList.getAdapter().getItem(1));
        clickRow(settings.playersList, 1);
        click(settings.getWindow().getDecorView(), R.id.btn_remove_player);
        // Once the guest is removed, his row shows the seat name WEST instead of his alias.
        assertEquals("WEST", settings.playersList.getAdapter().getItem(1));
        alert(guest, "The host removed you from the table.");
        Wait.until("guest on the rooms list", () -> Session.showsRooms(guest));
        Wait.until("host's seat west empty", () -> host.game.getPlayers()[1] == null);

        // Reset is pressed on the same settings dialog. gameSet must reach 2 while the host stays
        // at the same table.
        click(settings.getWindow().getDecorView(), R.id.btn_reset_score);
        Wait.until("score set 2", () -> host.game.gameSet == 2);
        assertEquals(table, host.game.getRoomId());
    }

    /** J22: when the server drops the connection (the same alias logs in elsewhere) the screen says so. */
    @Test
    public void serverDropShowsConnectionLost() {
        GameActivity a = login("Lou");
        bare(id(a), events());
        alert(a, "Connection to server lost.");
        // The alert alone is not enough: the client must also report itself disconnected.
        assertFalse(a.game.gameClient.isConnected());
    }
}
