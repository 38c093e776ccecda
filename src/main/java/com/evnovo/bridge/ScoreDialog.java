/*
 * Shows a full-screen table of deal scores with IMP totals and a per-deal detail list. The
 * constructor registers the dialog as the game's observer; onCreate builds the list and progress
 * spinner and starts ScoreLoadTask, whose request is answered through onGameStatesLoaded. Tapping
 * a row starts ImpDetailTask, answered through onCrossImpStatesLoaded. Both callbacks post
 * runnables to the UI thread that replace adapter contents, and the totals row is recomputed from
 * the adapter items each time.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.room.GameStateListener;
import com.evnovo.gs.cross.CrossDealRegistry;
import com.evnovo.gs.obj.DealObj;
import com.evnovo.gs.bridge.BridgeConstants;

import java.util.List;

public final class ScoreDialog extends Dialog implements GameStateListener {
    GameActivity activity;
    BridgeGame game;

    ListView scoreList;
    ScoreListAdapter scoreAdapter;
    ProgressDialog progressDialog;

    int width;
    int height;

    public ScoreDialog(GameActivity activity, int width, int height) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        game = activity.game;
        // Assigning observer replaces any earlier listener on the game, so the latest ScoreDialog
        // receives the score replies.
        game.observer = this;
        this.width = width;
        this.height = height;
    }


    /**
     * Sums North-South and East-West IMPs over every deal and shows each rounded to one decimal;
     * deals with 3.5 and 2.25 NS IMPs give 5.75 before rounding, and an empty list gives sums of
     * 0.
     */
    void showTotals(List items) {

        float sum_ns = 0, sum_ew = 0;
        for (int i = 0; i < items.size(); i++) {
            DealObj deal = (DealObj) items.get(i);
            sum_ns += deal.ns_imps;
            sum_ew += deal.ew_imps;
        }

        LinearLayout sumRow = (LinearLayout) findViewById(R.id.ll_score_sum);
        TextView lblN = (TextView) sumRow.findViewById(R.id.lbl_n);
        TextView lblResult = (TextView) sumRow.findViewById(R.id.lbl_result);
        TextView lblPlayer = (TextView) sumRow.findViewById(R.id.lbl_player);
        TextView lblScoreNS = (TextView) sumRow.findViewById(R.id.lbl_ns_score);
        TextView lblScoreEW = (TextView) sumRow.findViewById(R.id.lbl_ew_score);
        TextView lblImpsNS = (TextView) sumRow.findViewById(R.id.lbl_ns_imps);
        TextView lblImpsEW = (TextView) sumRow.findViewById(R.id.lbl_ew_imps);


        // Totals row only shows IMPs; the other columns are cleared to empty text.
        String n = "";
        String result = "";
        String player = "";
        String scoreNS = "";
        String scoreEW = "";

        lblN.setText(n);
        lblResult.setText(result);
        lblPlayer.setText(player);
        lblScoreNS.setText(scoreNS);
        lblScoreEW.setText(scoreEW);

        double roundedSum = BridgeConstants.roundOneDecimal(sum_ns);
        String impsNS = String.valueOf(roundedSum);
        roundedSum = BridgeConstants.roundOneDecimal(sum_ew);
        String impsEW = String.valueOf(roundedSum);


        lblImpsNS.setText(impsNS);
        lblImpsEW.setText(impsEW);
    }


    @Override
    public final void onGameStatesLoaded(CrossDealRegistry cdr) {
        // runOnUiThread runs the update at once when already on the UI thread and queues it
        // otherwise, so views are only touched from the UI thread.
        activity.runOnUiThread(new ScoreUpdateRunnable(this, cdr));
    }


    @Override
    public final void onCrossImpStatesLoaded(CrossDealRegistry cdr, long id) {
        activity.runOnUiThread(new ScoreDetailRunnable(this, cdr, id));
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_score);

        // Created here and shown and dismissed by ScoreLoadTask and ImpDetailTask around their
        // requests.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        progressDialog.setMessage("Loading ... ");


        scoreList = (ListView) findViewById(R.id.score_list);
        scoreAdapter = new ScoreListAdapter(getContext());
        scoreList.setAdapter(scoreAdapter);
        scoreList.setOnItemClickListener(new ScoreItemClickListener(this));


        Button closeButton = (Button) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // Totals are drawn from the adapter's initial items before any scores arrive.
        showTotals(scoreAdapter.items);


        // Loading starts only after the views exist, since the reply updates scoreAdapter and the
        // totals row.
        ScoreLoadTask task = new ScoreLoadTask(this, (byte) 0);
        task.execute(new String());
    }

}
