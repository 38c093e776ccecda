/*
 * Delivers player info from the room to the ProfileView, which clears the old flag and country,
 * starts a flag load and redraws.
 */
package com.evnovo.bridge;

import com.evnovo.g.common.PlayerInfo;
import com.evnovo.gs.bridge.room.PlayerInfoListener;

final class ProfileInfoCallback implements PlayerInfoListener {
    final RoomView roomView;
    private final ProfileView profileView;

    ProfileInfoCallback(RoomView roomView, ProfileView profileView) {
        this.roomView = roomView;
        this.profileView = profileView;
    }

    @Override
    public final void onPlayerInfo(PlayerInfo playerInfo) {
        profileView.showPlayerInfo(playerInfo);
    }
}
