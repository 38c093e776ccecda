package com.evnovo.bridge;

/**
 * Refreshes the room id label and the player list from the owner's bridge state when run.
 */
final class RoomUpdateThread extends Thread {
    final RoomView owner;

    RoomUpdateThread(RoomView owner) {

        this.owner = owner;
    }

    @Override
    public final void run() {

        owner.roomIdLabel.setText("room_id: " + owner.bridge.getRoomId());

        // Clearing first makes the list mirror the participants instead of appending a second copy.
        owner.playerList.getParticipants().clear();
        owner.playerList.getParticipants().addAll(owner.bridge.participants.participants);
        owner.playerList.notifyDataSetChanged();
    }
}
