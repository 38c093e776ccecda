/*
 * Maintains the participant list from peer join, leave and full-list events, keeping one entry per
 * participant id, re-sorting with the configured comparator and notifying the single
 * ParticipantsListener after each update.
 */
package com.evnovo.game;

import com.evnovo.g.net.Logger;
import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.games.multiplayer.internal.PeerEventListener;
import com.evnovo.g.utils.LinkedList;
import com.evnovo.g.utils.LinkedListNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ParticipantTracker implements PeerEventListener {

	private Comparator comparator;
	private ParticipantsListener listener;
	public List participants;

	public ParticipantTracker() {
		participants = new ArrayList();
	}

	private void sortAndNotify() {
		// With no comparator set, Collections.sort uses natural ordering, which needs Participant
		// to be Comparable.
		Collections.sort(participants, comparator);
		if (listener != null) {
			listener.onParticipantsChanged();
		}
	}

	private void addParticipant(Participant peer) {
		synchronized (participants) {
			// Removing by id first lets a rejoin replace the old entry; that removal also sorts
			// and notifies, so each add notifies twice.
			removeParticipant(peer.getParticipantId());
			participants.add(peer);
		}
		sortAndNotify();
	}

	private void removeParticipant(String peerId) {
		synchronized (participants) {
			Participant participant = findParticipant(peerId);
			if (participant != null) {
				participants.remove(participant);
			}
		}
		sortAndNotify();
	}

	private Participant findParticipant(String peerId) {
		synchronized (participants) {
			for (int i = 0; i < participants.size(); i++) {
				Participant curr = (Participant) participants.get(i);
				if (peerId.equals(curr.getParticipantId())) {
					return curr;
				}
			}
		}
		return null;
	}

	public final void setListener(ParticipantsListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onPeerJoined(Participant joined) {
		Logger.log(this, "onPeerJoined: " + joined.getParticipantId());
		System.out.println("joined.getPlayer().getPlayerInfo(: " + joined.getPlayer().getPlayerInfo());
		addParticipant(joined);
	}

	@Override
	public final void onPeersConnected(LinkedList peers) {
		synchronized (participants) {
			// Clearing first leaves only the given peers; the listener sees the empty list, then
			// two updates per added peer.
			participants.clear();
		}
		sortAndNotify();
		LinkedListNode curr = peers.getFirst();
		while (curr != null) {
			// Each node is cast to Participant, so the nodes must be Participant instances.
			addParticipant((Participant) curr);
			curr = curr.getNext();
		}
	}

	@Override
	public final void onPeerLeft(String participantId) {
		Logger.log(this, "onPeerLeft: " + participantId);
		removeParticipant(participantId);
	}

	public final void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}
}
