/*
 * onCreate takes the game from the activity and copies its player ids into a four-seat array that
 * it shares with RemovePlayerClick. It then sets the permission boxes from the game and fills the
 * list through showPlayers. Button actions live in separate click classes that receive this
 * dialog. showPlayers rebuilds the whole list from whatever seat array it is given.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.BridgeConstants;

/**
 * Full-screen translucent dialog listing the four seats, with reset, remove, OK and cancel buttons
 * and two permission boxes.
 */
public final class TableSettingsDialog extends Dialog {

    /**
     * Set once in the constructor; onCreate reads its game.
     */
    private GameActivity activity;
    ListView playersList;
    /**
     * Assigned in onCreate, so it is null before the dialog is first shown.
     */
    BridgeGame controller;

    CheckBox permToPlayBox;
    CheckBox permToKibitzBox;

    public TableSettingsDialog(GameActivity activity) {
        super(
                activity,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
    }

    /**
     * Always builds 4 entries, filling each null seat with seatName(i). Input longer than 4
     * throws, and shorter input leaves the trailing entries null.
     */
    final void showPlayers(String seatPlayerIds[]) {

        String labels[] = new String[4];
        // For the seats {null, "bob", null, null}, the labels become seatName(0), bob, seatName(2)
        // and seatName(3).
        for (int i = 0; i < seatPlayerIds.length; i++)
            if(seatPlayerIds[i] != null)
                labels[i] = seatPlayerIds[i];
            else
                labels[i] = BridgeConstants.seatName(i);

        // A new adapter is made on each call, so the list is fully rebuilt.
        final ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.tv_layout, R.id.text1, labels);

        playersList.setAdapter(adapter);
        playersList.setOnItemClickListener(new PlayerItemClick(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_table);

        // Read once; the dialog keeps this game even if activity.game is reassigned later.
        controller = activity.game;

        ((Button)findViewById(R.id.btn_reset_score)).setOnClickListener(new ResetScoreClick(this));

        // A separate 4-slot copy is made so RemovePlayerClick can clear seats without touching the
        // controller's array. More than 4 players would throw.
        String seatPlayerIds[] = new String[4];
        String playerIds[] = controller.getPlayerIds();
        for (int i = 0; i < playerIds.length; i++)
            seatPlayerIds[i] = playerIds[i];

        ((Button)findViewById(R.id.btn_remove_player)).setOnClickListener(new RemovePlayerClick(this, seatPlayerIds));

        ((Button)findViewById(R.id.btn_ok)).setOnClickListener(new OkClick(this));

        ((Button)findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClick(this));

        // The boxes start from the current permissions. Only OkClick writes them back.
        boolean permToPlay = controller.hasPermissionToPlay();
        boolean permToKibitz = controller.hasPermissionToKibitz();

        permToPlayBox = (CheckBox)findViewById(R.id.btn_perm_to_play);
        permToKibitzBox = (CheckBox)findViewById(R.id.btn_perm_to_kibidz);

        permToPlayBox.setChecked(permToPlay);
        permToKibitzBox.setChecked(permToKibitz);

        // playersList must be assigned before showPlayers, which uses it.
        playersList = (ListView) findViewById(R.id.players_list);
        showPlayers(seatPlayerIds);
    }
}
