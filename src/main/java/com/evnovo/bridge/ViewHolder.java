/*
 * Per-row holder that ParticipantListAdapter keeps in a row's tag, so the name label is found only
 * once.
 */
package com.evnovo.bridge;

import android.widget.TextView;

public final class ViewHolder {
	final ParticipantListAdapter owner;
	public TextView nameView;

	public ViewHolder(ParticipantListAdapter adapter) {
		this.owner = adapter;
	}
}
