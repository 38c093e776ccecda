/*
 * Callbacks for deal lists of a table or a cross-imp set once they are loaded into a registry.
 */
package com.evnovo.gs.bridge.room;

import com.evnovo.gs.cross.CrossDealRegistry;

public interface GameStateListener {
    public void onGameStatesLoaded(CrossDealRegistry cross_deal_list);
    public void onCrossImpStatesLoaded(CrossDealRegistry cross_deal_list, long cross_imp_id);
}
