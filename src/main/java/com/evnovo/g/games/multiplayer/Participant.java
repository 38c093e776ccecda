/*
 * Room member holding its id and Player. Extending LinkedListNode makes it an element of the
 * intrusive LinkedList directly, so one instance can sit in only one such list at a time.
 */
package com.evnovo.g.games.multiplayer;

import com.evnovo.g.games.Player;
import com.evnovo.g.utils.LinkedListNode;

// A player present in a room; its id is the player id (the login alias).
public class Participant extends LinkedListNode {

    private static final long serialVersionUID = 1L;

    private String participantId;
    private Player player;

    public Participant(String participantId, Player player) {
        this.participantId = participantId;
        this.player = player;
    }

    public String getParticipantId() {
        return participantId;
    }

    public Player getPlayer() {
        return player;
    }
}
