/*
 * Checks how RoomManager files rooms: type 0 rooms and type 2 rooms under "MAIN_ROOM" share one
 * id-sorted main list, type 1 rooms are groups kept out of it, and other type 2 rooms sit in their
 * group's list. The listener gets the room on each add or change and null on removal, and lookups
 * by id or by seated player reach every filed room.
 */
package com.evnovo.game;

import static org.junit.Assert.*;

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.model.DetailedRoom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RoomManagerTest {

    private RoomManager rm;
    private final List<Room> updates = new ArrayList<>();

    /**
     * Type 1 is built as a DetailedRoom; any seat names give a four-seat array filled from seat 0,
     * where null or missing names leave seats empty.
     */
    static Room room(String id, int type, String parent, String... seats) {
        Room r = type == 1 ? new DetailedRoom() : new Room();
        r.id = id;
        r.type = type;
        r.parentId = parent;
        if (seats.length > 0) {
            r.seats = new Player[4];
            for (int i = 0; i < seats.length; i++) {
                r.seats[i] = seats[i] == null ? null : new Player(seats[i], null);
            }
        }
        return r;
    }

    private List<String> listedIds() {
        List<String> ids = new ArrayList<>();
        for (Object o : rm.getRooms()) {
            ids.add(((Room) o).id);
        }
        return ids;
    }

    @Before
    public void setUp() {
        rm = new RoomManager();
        rm.setComparator(Comparator.comparing((Room r) -> r.id));
        // Tests read only the last announcement in updates.
        rm.setListener(updates::add);
    }

    @Test
    public void topLevelRoomsAreListedSortedAndAnnounced() {
        rm.onRoomAdded(room("b", 0, null));
        Room a = room("a", 0, null);
        rm.onRoomAdded(a);
        assertEquals(Arrays.asList("a", "b"), listedIds());
        assertSame(a, updates.get(updates.size() - 1));
    }

    @Test
    public void childOfMainRoomIsListedWithTopLevelRooms() {
        Room t = room("t", 2, "MAIN_ROOM");
        rm.onRoomAdded(t);
        assertEquals(Arrays.asList("t"), listedIds());
        // getListFor must return the very list getRooms returns for a room filed there.
        assertSame(rm.getRooms(), rm.getListFor(t));
    }

    @Test
    public void reannouncedRoomReplacesOldCopy() {
        rm.onRoomAdded(room("a", 0, null));
        Room again = room("a", 0, null);
        rm.onRoomChanged(again);
        assertEquals(1, rm.getRooms().size());
        assertSame(again, rm.findRoomById("a"));
    }

    @Test
    public void removedRoomLeavesListAndListenerHearsNull() {
        rm.onRoomAdded(room("a", 0, null));
        rm.onRoomRemoved("a");
        assertTrue(rm.getRooms().isEmpty());
        assertNull(updates.get(updates.size() - 1));
    }

    @Test
    public void gameRoomGoesIntoItsGroupNotTheMainList() {
        Room g = room("g", 1, null);
        Room t = room("t", 2, "g");
        rm.onRoomAdded(g);
        rm.onRoomAdded(t);
        assertTrue(rm.getRooms().isEmpty());
        assertSame(g, rm.findRoomById("g"));
        assertSame(t, rm.findRoomById("t"));
        // The group and its table are found by id though neither is listed, and both resolve to
        // one list holding only the table.
        assertEquals(Arrays.asList(t), rm.getListFor(g));
        assertSame(rm.getListFor(g), rm.getListFor(t));
    }

    @Test
    public void gameRoomOfUnknownGroupIsNotStored() {
        // Its group was never added, so the table is not kept.
        rm.onRoomAdded(room("t", 2, "nogroup"));
        assertNull(rm.findRoomById("t"));
    }

    @Test
    public void reannouncedGroupKeepsItsGameRooms() {
        rm.onRoomAdded(room("g", 1, null));
        Room t = room("t", 2, "g");
        rm.onRoomAdded(t);
        Room g2 = room("g", 1, null);
        // The changed group is a new object; the table filed under the old copy must be listed
        // under it.
        rm.onRoomChanged(g2);
        assertSame(g2, rm.findRoomById("g"));
        assertEquals(Arrays.asList(t), rm.getListFor(g2));
    }

    @Test
    public void removedGameRoomLeavesItsGroup() {
        Room g = room("g", 1, null);
        rm.onRoomAdded(g);
        rm.onRoomAdded(room("t", 2, "g"));
        rm.onRoomRemoved("t");
        assertNull(rm.findRoomById("t"));
        assertTrue(rm.getListFor(g).isEmpty());
        assertSame(g, rm.findRoomById("g"));
    }

    @Test
    public void removedGroupIsGone() {
        rm.onRoomAdded(room("g", 1, null));
        rm.onRoomRemoved("g");
        assertNull(rm.findRoomById("g"));
    }

    @Test
    public void shortInfoStoresGameRoomsListedBeforeTheirGroup() {
        // Table "t" precedes its group "g" yet must still be stored, and only the two type 0 rooms
        // reach the main list.
        rm.onRoomsShortInfoReceived(Arrays.asList(room("t", 2, "g"), room("b", 0, null), room("g", 1, null),
                room("a", 0, null)));
        assertNotNull(rm.findRoomById("t"));
        assertEquals(Arrays.asList("a", "b"), listedIds());
    }

    @Test
    public void playerIsFoundByTheSeatHeHolds() {
        // Seats are ann, empty, bob, empty; bob is matched in seat 2, and an unseated name gives
        // null.
        rm.onRoomAdded(room("t1", 2, "MAIN_ROOM", "ann", null, "bob", null));
        assertEquals("t1", rm.findRoomIdByPlayer("bob"));
        assertNull(rm.findRoomIdByPlayer("zed"));
    }
}
