/*
 * Exercises ParticipantTracker through its peer callbacks: each test starts from a fresh tracker
 * ordered by participant id, joins, leaves or replaces peers, then reads the participants list
 * back as ids. The listener only counts calls, so a test can check that it fired, not how often.
 */
package com.evnovo.game;

import static org.junit.Assert.*;

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.utils.LinkedList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ParticipantTrackerTest {

    private ParticipantTracker tracker;
    private int changes;

    /**
     * Uses the same id for the participant and its player; the player's second argument stays
     * null.
     */
    static Participant peer(String id) {
        return new Participant(id, new Player(id, null));
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // The list is iterated as plain objects, so each element is cast back to Participant.
        for (Object o : tracker.participants) {
            ids.add(((Participant) o).getParticipantId());
        }
        return ids;
    }

    @Before
    public void setUp() {
        tracker = new ParticipantTracker();
        tracker.setComparator(Comparator.comparing(Participant::getParticipantId));
        tracker.setListener(() -> changes++);
    }

    @Test
    public void joinedPeersAreKeptSortedAndListenerHears() {
        tracker.onPeerJoined(peer("bob"));
        tracker.onPeerJoined(peer("ann"));
        assertEquals(Arrays.asList("ann", "bob"), ids());
        assertTrue(changes > 0);
    }

    @Test
    public void peerJoiningAgainReplacesOldEntry() {
        tracker.onPeerJoined(peer("ann"));
        Participant again = peer("ann");
        tracker.onPeerJoined(again);
        // Both objects carry id "ann" but are distinct instances, so the tracker must match by id
        // and keep the later one.
        assertEquals(1, tracker.participants.size());
        assertSame(again, tracker.participants.get(0));
    }

    @Test
    public void peerLeftIsRemoved() {
        tracker.onPeerJoined(peer("ann"));
        tracker.onPeerJoined(peer("bob"));
        tracker.onPeerLeft("ann");
        assertEquals(Arrays.asList("bob"), ids());
    }

    @Test
    public void peersConnectedReplacesTheWholeList() {
        tracker.onPeerJoined(peer("zed"));
        LinkedList<Participant> list = new LinkedList<>();
        list.add(peer("carl"));
        list.add(peer("ann"));
        list.add(peer("bob"));
        // The earlier "zed" is dropped, and the unsorted input (carl, ann, bob) comes back in id
        // order.
        tracker.onPeersConnected(list);
        assertEquals(Arrays.asList("ann", "bob", "carl"), ids());
    }
}
