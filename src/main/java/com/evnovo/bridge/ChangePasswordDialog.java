/*
 * The constructor builds a players-servlet LoginManager with this dialog as its observer. onCreate
 * wires the fields and buttons, and onClick validates the input and sends change_password. The
 * replies come back through the two observer methods. A failed check is shown through the
 * activity's alert and keeps the dialog open for another try.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.login.LoginManager;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.game.InputValidator;
import com.evnovo.gs.bridge2.BridgeClientFactory;

/**
 * Changes the player's password on the players servlet. Like EditProfileDialog it is its own
 * LoginManager observer and closes only on the change_password acknowledgement.
 */
public final class ChangePasswordDialog extends Dialog implements LoginManager.RequestControllerObserver,
		View.OnClickListener {
	GameActivity activity;
	/**
	 * The account whose password is changed; sent as the first argument of change_password.
	 */
	String alias;
	LoginManager loginManager;
	EditText oldPasswordField;
	EditText newPasswordField;
	EditText repasswordField;

	public ChangePasswordDialog(GameActivity activity, String alias) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		this.activity = activity;
		this.alias = alias;
		loginManager = new LoginManager(BridgeClientFactory.createClient(BridgeClientFactory.TYPE_PLAYERS), this);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, or the window rejects it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dlg_change_password);
		oldPasswordField = (EditText) findViewById(R.id.et_old_password);
		newPasswordField = (EditText) findViewById(R.id.et_new_password);
		repasswordField = (EditText) findViewById(R.id.et_repassword);
		((Button) findViewById(R.id.btn_ok)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(this);
	}

	/**
	 * Ok sends the change when both new passwords pass the same check as at registration and are
	 * equal; Cancel closes.
	 */
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.btn_cancel) {
			dismiss();
			return;
		}
		String oldPassword = oldPasswordField.getText().toString();
		String password = newPasswordField.getText().toString();
		String repassword = repasswordField.getText().toString();
		// The old password is checked first, so when both old and new are bad only "Invalid
		// Password" appears.
		if (!InputValidator.isValidShortName(oldPassword)) {
			activity.showAlert("Invalid Password");
		} else if (!InputValidator.isValidShortName(password) || !password.equals(repassword)) {
			activity.showAlert("Invalid New Password");
		} else {
			loginManager.change_password(alias, oldPassword, password);
		}
	}

	@Override
	public final void requestControllerDidFail(LoginManager manager, String reason) {
		// The failure reason is shown as is, and the dialog stays open.
		activity.showAlert(reason);
	}

	@Override
	public final void requestControllerDidReceiveResponse(LoginManager manager, ServletResp response) {
		// An error reply only alerts, so the user can correct the fields and press Ok again.
		if (response.type == 2) {
			activity.showAlert(response.message);
		}
		// Other type 1 replies, such as acknowledgements for other methods, are ignored here.
		if (response.type == 1 && "change_password".equals(response.message)) {
			dismiss();
			activity.showAlert("Password changed.");
		}
	}
}
