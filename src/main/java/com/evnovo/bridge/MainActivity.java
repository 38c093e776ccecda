/*
 * onCreate restores the saved credentials and the sound flag from the activity's private
 * preferences. It then creates the loading dialog and a players-servlet LoginManager before wiring
 * the buttons. Replies arrive through the two observer methods, which hand UI work to runnables on
 * the UI thread. The loading dialog is dismissed on a failure or on an error reply.
 */
package com.evnovo.bridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.login.LoginManager;
import com.evnovo.gs.bridge2.BridgeClientFactory;

/**
 * The login screen and launcher. It is the LoginManager observer: a login reply starts the
 * version check and connection, a register reply fills the login form.
 */
public class MainActivity extends Activity implements LoginManager.RequestControllerObserver {
	/**
	 * Keys in the activity's own preferences file, the one returned by getPreferences.
	 */
	static final String PREF_ALIAS = "alias";
	static final String PREF_PASSWORD = "password";
	static final String SOUND_KEY = "sound";

	EditText usernameField;
	EditText passwordField;
	CheckBox rememberBox;
	CheckBox soundBox;
	SharedPreferences prefs;
	ProgressDialog loadingDialog;
	String currentAlias;
	LoginManager loginManager;
	RegisterDialog registerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		usernameField = (EditText) findViewById(R.id.et_alias);
		passwordField = (EditText) findViewById(R.id.et_password);
		rememberBox = (CheckBox) findViewById(R.id.cb_remember);
		soundBox = (CheckBox) findViewById(R.id.cb_sound);

		// Refills what LoginClickListener saved when "remember me" was checked.
		prefs = getPreferences(MODE_PRIVATE);
		String alias = prefs.getString(PREF_ALIAS, null);
		if (alias != null) {
			usernameField.setText(alias);
			// The password defaults to empty when only the alias was stored.
			passwordField.setText(prefs.getString(PREF_PASSWORD, ""));
			rememberBox.setChecked(true);
		}
		// Sound is on when no value has been saved yet.
		soundBox.setChecked(prefs.getBoolean(SOUND_KEY, true));

		// Kept in a field so GameConnectTask can show and dismiss it.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading ... ");
		loginManager = new LoginManager(BridgeClientFactory.createClient(BridgeClientFactory.TYPE_PLAYERS), this);

		findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.btn_register).setOnClickListener(new ShowSizedDialogListener(this));
		soundBox.setOnClickListener(new SettingsCheckListener(this));
	}

	/**
	 * May be called from any thread.
	 */
	final void showAlert(String message) {
		runOnUiThread(new ShowAlertRunnable(this, message));
	}

	@Override
	public final void requestControllerDidFail(LoginManager manager, String reason) {
		loadingDialog.dismiss();
		showAlert(reason);
	}

	/**
	 * Type 2 carries an error text to show. Type 1 echoes the call: "login" carries the player's id,
	 * "register" confirms the new account.
	 */
	@Override
	public final void requestControllerDidReceiveResponse(LoginManager manager, ServletResp response) {
		// Type 2 and type 1 are checked separately; a reply of any other type is ignored.
		if (response.type == 2) {
			loadingDialog.dismiss();
			showAlert(response.message);
		}
		if (response.type == 1) {
			if ("login".equals(response.message)) {
				// The whole response goes to the runnable, since the login reply carries the
				// player's id.
				runOnUiThread(new JoinRoomRunnable(this, response));
			} else if ("register".equals(response.message)) {
				runOnUiThread(new ApplyCredentialsRunnable(this));
			}
		}
	}
}
