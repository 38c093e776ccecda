package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

final class PlayerItemClick implements AdapterView.OnItemClickListener {

    final TableSettingsDialog dialog;

    PlayerItemClick(TableSettingsDialog sd) {
        dialog = sd;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
                                  long l) {
        // Only highlights the tapped row. Removal reads the list's checked position instead.
        view.setSelected(true);
    }
}
