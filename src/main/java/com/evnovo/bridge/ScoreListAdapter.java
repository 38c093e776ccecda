/*
 * Feeds the score list with one row per deal held in items. Each row shows a 1-based deal number,
 * the result, the player's seat letter and the NS/EW scores and IMPs. items is a public raw list
 * filled from outside, and getItem and getItemId give no real data.
 */
package com.evnovo.bridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.obj.DealObj;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

final class ScoreListAdapter extends BaseAdapter implements ListAdapter {

    private LayoutInflater inflater;
    /**
     * A raw list. getView casts every element to DealObj, so anything else fails there.
     */
    public List items = new ArrayList();

    public ScoreListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Always null, so code needing a row's deal has to read items directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, and convertView is never reused.
        View row = inflater.inflate(R.layout.score_list_row, null);

        // The casts here and on cplayer assume a DealObj whose cplayer fits in an int.
        DealObj deal = (DealObj)items.get(position);

        // The pattern keeps at most one decimal and drops a trailing zero: 12.0 gives "12" and
        // 7.56 gives "7.6".
        final DecimalFormat format = new DecimalFormat("#.#");
        String nsScore = format.format(deal.ns_score);
        String ewScore = format.format(deal.ew_score);
        String nsImps = format.format(deal.ns_imps);
        String ewImps = format.format(deal.ew_imps);

        ((TextView)row.findViewById(R.id.lbl_n)).setText(String.valueOf(position + 1));
        ((TextView)row.findViewById(R.id.lbl_result)).setText(String.valueOf(deal.result));

        // -1 means no player is set for this deal
        if(deal.cplayer != -1L) {
            ((TextView)row.findViewById(R.id.lbl_player)).setText(BridgeConstants.seatLetter((int)deal.cplayer));
        } else {
            ((TextView)row.findViewById(R.id.lbl_player)).setText("");
        }
        
        ((TextView)row.findViewById(R.id.lbl_ns_score)).setText(nsScore);
        ((TextView)row.findViewById(R.id.lbl_ew_score)).setText(ewScore);
        ((TextView)row.findViewById(R.id.lbl_ns_imps)).setText(nsImps);
        ((TextView)row.findViewById(R.id.lbl_ew_imps)).setText(ewImps);

        // The row number is position plus 1, and the seat letter is blank when cplayer is -1.
        return row;
    }
}
