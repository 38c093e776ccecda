/*
 * onClick sends the trimmed alias to game.findPlayer with this dialog as the listener. onMessage
 * later stores the answer in roomId, which the Join and Cancel listeners read. roomId is cleared
 * at each new search, so Join does nothing until an answer arrives. An empty alias sends nothing.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.MessageListener;

/**
 * Find a player: asks the server where the alias is, shows the answer, and Join goes to that room
 * without a seat. The answer is the room id, or empty when the player is not online.
 */
public final class RoomConfirmDialog extends Dialog implements MessageListener, View.OnClickListener {
	GameActivity activity;
	/**
	 * Null means there is no room to join. In the shown code it is written only on the UI thread,
	 * either in onClick or in the posted runnable.
	 */
	String roomId;
	EditText aliasField;
	TextView resultLabel;

	public RoomConfirmDialog(GameActivity activity, int width, int height) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dlg_find_player);
		aliasField = (EditText) findViewById(R.id.et_alias);
		resultLabel = (TextView) findViewById(R.id.lbl_result);
		((Button) findViewById(R.id.btn_find_player)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_join_room)).setOnClickListener(new FindPlayerJoinListener(this));
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new FindPlayerCancelListener(this));
		((Button) findViewById(R.id.btn_close)).setOnClickListener(new DismissListener(this));
	}

	/**
	 * The Find button.
	 */
	@Override
	public final void onClick(View v) {
		String alias = aliasField.getText().toString().trim();
		if (alias.length() > 0) {
			// Cleared first, so a previous result cannot be joined while the new search runs.
			roomId = null;
			resultLabel.setText("Searching " + alias + " ...");
			activity.game.findPlayer(alias, this);
		}
	}

	/**
	 * Arrives on the network thread.
	 */
	@Override
	public final void onMessage(final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null or blank answer means not found; an answer such as "12 " trims to "12".
				if (message == null || message.trim().length() == 0) {
					roomId = null;
					resultLabel.setText("Player not found.");
				} else {
					// Trimmed, so the id shown in the label is the same one Join sends.
					roomId = message.trim();
					resultLabel.setText("The player is in room " + roomId + ". Join it?");
				}
			}
		});
	}
}
