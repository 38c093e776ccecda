/*
 * Receives a player's profile once it is available.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.g.common.PlayerInfo;

public interface PlayerInfoListener {
    public void onPlayerInfo(PlayerInfo info);
}
