/*
 * Marks the tapped row view as selected. Position and id are ignored, and the dialog itself is
 * never touched.
 */
package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

final class PlayerItemClick implements AdapterView.OnItemClickListener {

    final TableSettingsDialog dialog;

    PlayerItemClick(TableSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
                                  long id) {
        view.setSelected(true);
    }
}
