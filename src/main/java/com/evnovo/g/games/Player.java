/*
 * Serializable pairing of a player id with optional PlayerInfo; every Player built here gets null
 * info, so getPlayerInfo can return null.
 */
package com.evnovo.g.games;

import com.evnovo.g.common.PlayerInfo;

import java.io.Serializable;

public class Player implements Serializable {

    private static final long serialVersionUID = 1L;

    private String playerId;
    private PlayerInfo playerInfo;

    public Player(String playerId, PlayerInfo playerInfo) {
        this.playerId = playerId;
        this.playerInfo = playerInfo;
    }

    public String getPlayerId() {
        return playerId;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }
}
