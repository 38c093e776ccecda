/*
 * Callback fired after ParticipantTracker changes and re-sorts its list.
 */
package com.evnovo.game;

public interface ParticipantsListener {

	void onParticipantsChanged();
}
