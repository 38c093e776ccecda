/*
 * Peer callbacks for a room: one joining, the full list arriving at once, one leaving by id.
 */
package com.evnovo.g.games.multiplayer.internal;

import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.utils.LinkedList;

public interface PeerEventListener {
    void onPeerJoined(Participant participant);

    void onPeersConnected(LinkedList participants);

    void onPeerLeft(String participantId);
}
