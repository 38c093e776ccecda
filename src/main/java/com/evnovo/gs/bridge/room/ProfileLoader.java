/*
 * Looks up player profiles by alias, serving them from a cache when present and otherwise
 * requesting them from the players service. A GET_PLAYER_INFO reply with a profile is cached and
 * passed to the listener. On a cache hit the listener is called at once, inside requestPlayerInfo.
 * Failures are only logged, so the listener hears nothing for them.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.game.SessionCache;
import com.evnovo.g.common.Client;
import com.evnovo.g.common.PlayerInfo;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.score.PlayersManager;
import com.evnovo.gs.bridge2.BridgeClientFactory;

public final class ProfileLoader implements PlayersManager.RequestControllerObserver {
    /**
     * Static, so every loader shares one cache; removeFromCache makes the next request for that
     * alias go to the service.
     */
    static SessionCache cache = new SessionCache();
    /**
     * May be null, in which case results are only cached.
     */
    public PlayerInfoListener listener;
    PlayersManager playersManager;

    public ProfileLoader() {
        Client client = BridgeClientFactory.createClient(BridgeClientFactory.TYPE_PLAYERS);
        playersManager = new PlayersManager(client, this);
    }

    public static void removeFromCache(String alias) {
        cache.remove(alias);
    }

    public final void requestPlayerInfo(String alias) {
        PlayerInfo info = (PlayerInfo) cache.get(alias);
        if (info != null) {
            if (listener != null) {
                listener.onPlayerInfo(info);
            }
        } else {
            playersManager.get_player_info(alias);
        }
    }

    public final void requestControllerDidFail(PlayersManager manager, String error_message) {
        System.out.println("error: " + error_message);
    }

    public final void requestControllerDidReceiveResponse(PlayersManager manager, ServletResp resp) {
        System.out.println("servlet_resp.message: " + resp.message);
        System.out.println("servlet_resp.time: " + resp.time);

        if ("GET_PLAYER_INFO".equals(resp.message)) {
            final PlayerInfo info = (PlayerInfo) resp.result_object;
            System.out.println("info: " + info);
            if (info != null) {
                // Caching before notifying lets the next request for the same alias be answered
                // without the service.
                cache.put(info.alias, info);
                if (listener != null) {
                    listener.onPlayerInfo(info);
                }
            }
        }
    }
}
