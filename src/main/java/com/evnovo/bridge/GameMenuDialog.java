/*
 * Full-screen translucent menu dialog for the game activity that wires each button in the menu
 * layout to a small listener holding this dialog. Those listeners reach the activity through the
 * package-visible activity field, dismiss the menu first and then call the matching activity
 * action, so the menu is gone before the next screen or prompt appears. The more-apps entry is
 * enabled only on Honeycomb or newer.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evnovo.gb.game.GameActivity;

public final class GameMenuDialog extends Dialog {
	GameActivity activity;

	public GameMenuDialog(GameActivity activity) {
		super(activity,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView because Android refuses window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);
		((Button) findViewById(R.id.btn_profile))
				.setOnClickListener(new MenuProfileClickListener(this));
		((Button) findViewById(R.id.btn_find_player))
				.setOnClickListener(new MenuFindPlayerClickListener(this));
		((Button) findViewById(R.id.btn_tables))
				.setOnClickListener(new TablesClickListener(this));
		((Button) findViewById(R.id.btn_players))
				.setOnClickListener(new MenuPlayersClickListener(this));
		((Button) findViewById(R.id.btn_chat))
				.setOnClickListener(new MenuChatClickListener(this));
		((Button) findViewById(R.id.btn_main_room))
				.setOnClickListener(new MenuMainRoomClickListener(this));
		((Button) findViewById(R.id.btn_quit))
				.setOnClickListener(new QuitClickListener(this));
		Button moreAppsButton = (Button) findViewById(R.id.btn_more_apps);
		// On older platforms the more-apps button is set to GONE, so it takes no space in the
		// layout and never receives a listener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
		else
			moreAppsButton.setVisibility(View.GONE);
	}
}
