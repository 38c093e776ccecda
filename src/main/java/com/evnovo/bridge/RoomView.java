/*
 * Builds and drives the room screen: a layout with a chat panel, a room id label, a player list
 * and action buttons, each button wired to a listener that calls back into the game activity. The
 * shared BridgeGame comes from the application object. The view registers itself as a refresh
 * listener on it, so game updates call refresh, which posts a RoomUpdateThread to the UI thread.
 * Tapping a player opens a profile dialog whose contents are filled through a ProfileInfoCallback.
 */
package com.evnovo.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.gb.chat.ChatPanel;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.game.Refreshable;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.room.ProfileLoader;

public final class RoomView implements Refreshable {
	public ChatPanel chat;
	BridgeGame bridge;
	GameActivity activity;
	/**
	 * Holds the open profile dialog and is replaced on each showProfile call; the profile's chat
	 * and close listeners dismiss it through this field.
	 */
	Dialog profileDialog;
	public RelativeLayout layout;
	TextView roomIdLabel;
	public ParticipantListAdapter playerList;

	public RoomView(GameActivity gameActivity) {
		this.activity = gameActivity;
		// The application must be a GameApplication whose game is already set, because the
		// constructor reads its participants immediately.
		this.bridge = ((GameApplication) this.activity.getApplication()).game;
		LayoutInflater inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		System.out.println("on create, bridge_game.players_tree.players: " + this.bridge.participants.participants.size());
		this.layout = ((RelativeLayout) inflater.inflate(
				R.layout.activity_room, null));
		this.chat = new ChatPanel(this.activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		((LinearLayout) this.layout.findViewById(R.id.ll_chat)).addView(
				this.chat.layout, layoutParams);
		this.roomIdLabel = ((TextView) this.layout.findViewById(R.id.lbl_room_id));
		ListView listView = (ListView) this.layout.findViewById(R.id.lv_players_list);
		this.playerList = new ParticipantListAdapter(this.activity);
		listView.setAdapter(this.playerList);
		listView.setOnItemClickListener(new PlayerClickListener(this));
		this.bridge.addRefreshListener(this);
		((Button) this.layout.findViewById(R.id.btn_chat))
				.setOnClickListener(new ChatButtonListener(this, gameActivity));
		((Button) this.layout.findViewById(R.id.btn_profile))
				.setOnClickListener(new ProfileButtonListener(this, gameActivity));
		((Button) this.layout.findViewById(R.id.btn_tables))
				.setOnClickListener(new TablesButtonListener(this, gameActivity));
		((Button) this.layout.findViewById(R.id.btn_goto_main_room))
				.setOnClickListener(new GotoMainRoomListener(this, gameActivity));
		((Button) this.layout.findViewById(R.id.btn_new_table))
				.setOnClickListener(new NewTableListener(this, gameActivity));
		((Button) this.layout.findViewById(R.id.btn_more_apps))
				.setOnClickListener(new RoomMoreAppsListener(this, gameActivity));
	}

	@Override
	public final void refresh() {
		// Hands the update to refreshOnUiThread so it runs on the UI thread, whichever thread
		// reports the change.
		refreshOnUiThread();
	}

	/**
	 * Opens a dialog at 90% of the screen, adds a ProfileView of the same size, and asks a
	 * ProfileLoader for the participant's info, which goes to a ProfileInfoCallback bound to that
	 * view. The dialog's chat and close buttons are wired for this participant.
	 */
	public final void showProfile(String participantId) {
		Context context = this.layout.getContext();
		try {
			int width = context.getResources().getDisplayMetrics().widthPixels;
			int height = context.getResources().getDisplayMetrics().heightPixels;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(
					R.layout.dlg_profile_info, null);
			this.profileDialog = new Dialog(context,
					android.R.style.Theme_Translucent_NoTitleBar);
			this.profileDialog.setContentView(view);
			this.profileDialog.show();
			// The size is applied to the window after show. For example, a 1080x1920 screen gives
			// a 972x1728 dialog, and the ProfileView is built with the same numbers.
			int dlgWidth = (int) (0.9F * width);
			int dlgHeight = (int) (0.9F * height);
			this.profileDialog.getWindow().setLayout(dlgWidth, dlgHeight);
			ProfileView profileView = new ProfileView(context, dlgWidth, dlgHeight);
			((LinearLayout) view.findViewById(R.id.ll_profile))
					.addView(profileView);
			ProfileLoader profileLoader = new ProfileLoader();
			profileLoader.listener = new ProfileInfoCallback(this,
					profileView);
			profileLoader.requestPlayerInfo(participantId);
			((Button) view.findViewById(R.id.btn_chat))
					.setOnClickListener(new ProfileChatListener(this, participantId));
			((Button) view.findViewById(R.id.btn_close))
					.setOnClickListener(new ProfileCloseListener(this));
		} catch (Exception e) {
			// Any failure while building the dialog is printed and swallowed, so the tap has no
			// further effect.
			e.printStackTrace();
		}
	}

	/**
	 * The layout's context must be an Activity, since it is cast to post RoomUpdateThread to its
	 * UI thread.
	 */
	public final void refreshOnUiThread() {
		((Activity) this.layout.getContext())
				.runOnUiThread(new RoomUpdateThread(this));
	}
}
