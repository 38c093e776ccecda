/*
 * Opens the IMP detail for a tapped score row by sending its cross_imp_id in a background task.
 */
package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

import com.evnovo.gs.obj.DealObj;

final class ScoreItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreDialog dialog;

    ScoreItemClickListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        view.setSelected(true);
        // Position indexes the adapter's items directly, which stay in step with the list because
        // ScoreUpdateRunnable replaces them and notifies the adapter.
        DealObj deal = (DealObj) dialog.scoreAdapter.items.get(position);
        // The detail answer arrives later through onCrossImpStatesLoaded.
        ImpDetailTask impDetailTask = new ImpDetailTask(dialog, deal.cross_imp_id);
        impDetailTask.execute(new String());
    }
}
