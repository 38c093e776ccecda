/*
 * List adapter that renders a list of participants as player_list_row rows, each showing the
 * participant id. Rows are recycled through a ViewHolder kept in the row's tag, so the name label
 * is looked up only once per inflated row. Callers fill the list through getParticipants and fetch
 * entries by position with getParticipant.
 */
package com.evnovo.bridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evnovo.g.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantListAdapter extends BaseAdapter implements
		ListAdapter {
	/**
	 * Holds the most recently bound row and is reassigned on every getView call.
	 */
	ViewHolder holder;
	private LayoutInflater inflater;
	private List<Participant> participants = new ArrayList<Participant>();

	public ParticipantListAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final Participant getParticipant(int position) {
		return this.participants.get(position);
	}

	@SuppressWarnings("rawtypes")
	public final synchronized List getParticipants() {
		return this.participants;
	}

	@Override
	public final int getCount() {
		return this.participants.size();
	}

	@Override
	public final Object getItem(int position) {
		// Always returns null; item lookup goes through getParticipant instead, as
		// PlayerClickListener does.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			this.holder = new ViewHolder(this);
			convertView = this.inflater
					.inflate(R.layout.player_list_row, null);
			this.holder.nameView = ((TextView) convertView
					.findViewById(R.id.lbl_name));
			convertView.setTag(this.holder);
		} else {
			this.holder = ((ViewHolder) convertView.getTag());
		}
		String participantId = this.participants.get(position).getParticipantId();
		this.holder.nameView.setText(participantId);
		return convertView;
	}
}
