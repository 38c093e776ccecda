/*
 * Orders participants by participant id, comparing case-insensitively.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.g.games.multiplayer.Participant;

import java.util.Comparator;

final class ParticipantIdComparator implements Comparator {
    final BridgeGame controller;

    ParticipantIdComparator(BridgeGame controller) {
        this.controller = controller;
    }

    /**
     * This is a raw Comparator, so both arguments are cast to Participant and any other type
     * throws ClassCastException.
     */
    public final int compare(Object o1, Object o2) {
        Participant p0 = (Participant) o1;
        Participant p1 = (Participant) o2;
        return p0.getParticipantId().compareToIgnoreCase(p1.getParticipantId());
    }
}
