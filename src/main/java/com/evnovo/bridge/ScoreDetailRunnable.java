/*
 * Fills the score dialog's detail list with the cross deals of one deal, run on the UI thread
 * after the detail reply arrives.
 */
package com.evnovo.bridge;

import android.widget.ListView;

import com.evnovo.gs.cross.CrossDealRegistry;
import com.evnovo.gs.obj.DealObj;

final class ScoreDetailRunnable implements Runnable {
    final ScoreDialog owner;
    private final CrossDealRegistry cdr;
    private final long id;

    ScoreDetailRunnable(ScoreDialog owner, CrossDealRegistry cdr, long id) {
        this.owner = owner;
        this.cdr = cdr;
        this.id = id;
    }

    @Override
    public final void run() {
        if (cdr != null) {
            ListView detailList = (ListView) owner.findViewById(R.id.dimp_list);
            ScoreListAdapter adapter = new ScoreListAdapter(owner.getContext());
            // A missing deal or missing cross deals still installs a fresh adapter, replacing any
            // earlier detail rows; a null registry leaves the list untouched.
            DealObj deal = cdr.findDeal(id);
            if (deal != null && deal.cross_deals != null) {
                adapter.items = deal.cross_deals;
            }
            detailList.setAdapter(adapter);
        }
    }
}
