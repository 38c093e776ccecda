/*
 * Full-screen translucent menu shown during a game, built from the menu_2 layout. Each button gets
 * a listener that dismisses this dialog and then calls into the game activity through the activity
 * field. The back-to-game and more-apps buttons are shown only under the conditions below.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evnovo.gb.game.GameActivity;

public final class InGameMenuDialog extends Dialog {
	GameActivity activity;

	public InGameMenuDialog(GameActivity activity) {
		super(activity,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_2);
		((Button) findViewById(R.id.btn_main_room))
				.setOnClickListener(new InGameMainRoomListener(this));
		Button backToGameButton = (Button) findViewById(R.id.btn_back_to_game);
		// The back-to-game button is shown and wired only when the game's room type is 2; for any
		// other type it is hidden with GONE and gets no listener.
		if (this.activity.game.getRoomType() == 2) {
			backToGameButton.setVisibility(View.VISIBLE);
			backToGameButton.setOnClickListener(new BackToGameListener(this));
		} else {
			backToGameButton.setVisibility(View.GONE);
		}
		((Button) findViewById(R.id.btn_quit))
				.setOnClickListener(new InGameQuitListener(this));
		Button moreAppsButton = (Button) findViewById(R.id.btn_more_apps);
		// More-apps needs Honeycomb or newer; on older versions the button is hidden instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			moreAppsButton.setOnClickListener(new InGameMoreAppsListener(this));
		else
			moreAppsButton.setVisibility(View.GONE);
	}
}
