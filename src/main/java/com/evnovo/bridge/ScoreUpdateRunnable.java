/*
 * Replaces the score list with the loaded deals on the UI thread and recomputes the totals row
 * from the same list.
 */
package com.evnovo.bridge;

import com.evnovo.gs.cross.CrossDealRegistry;

final class ScoreUpdateRunnable implements Runnable {
    final ScoreDialog owner;
    private final CrossDealRegistry cdr;

    ScoreUpdateRunnable(ScoreDialog owner, CrossDealRegistry cdr) {
        this.owner = owner;
        this.cdr = cdr;
    }

    @Override
    public final void run() {

        owner.scoreAdapter.items = cdr.deals;
        owner.scoreAdapter.notifyDataSetChanged();
        // Runs after the items are replaced so the totals match the rows shown.
        owner.showTotals(owner.scoreAdapter.items);


    }
}
