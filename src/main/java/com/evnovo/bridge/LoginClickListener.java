/*
 * Login button handler that reads alias and password from the main activity's form, checks them,
 * optionally saves them to preferences, and passes a valid pair to the login manager with an
 * Android OS string.
 */
package com.evnovo.bridge;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.evnovo.game.InputValidator;

final class LoginClickListener implements View.OnClickListener {
	final MainActivity activity;

	LoginClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		System.out.println("ddddddddddddddd");

		String alias = this.activity.usernameField.getText().toString();
		// Non-ASCII aliases are rejected before anything else, so nothing is saved for them.
		if (!InputValidator.isAsciiOnly(alias)) {
			this.activity.showAlert("Invalid Charachter");
			return;
		}

		String password = this.activity.passwordField.getText().toString();

		// When remember is ticked the typed values are written before the alias and password
		// checks below run.
		if (this.activity.rememberBox.isChecked()) {
			SharedPreferences.Editor edit = this.activity.prefs.edit();
			edit.putString(MainActivity.PREF_ALIAS, alias).putString(
					MainActivity.PREF_PASSWORD, password);
			edit.apply();
		}

		boolean isValidAlias = InputValidator.isValidPlayerName(alias);
		boolean isValidPassword = InputValidator.isValidShortName(password);
		// At most one alert is shown; an invalid alias takes precedence over an invalid password.
		if (!isValidAlias)
			this.activity.showAlert("Invalid Alias.");
		else if (!isValidPassword)
			this.activity.showAlert("Invalid Password.");
		// For a valid pair the loading dialog is shown and currentAlias is recorded before login,
		// since JoinRoomRunnable later reads currentAlias.
		if (isValidAlias && isValidPassword) {
			this.activity.loadingDialog.show();
			this.activity.currentAlias = alias;
			String osVer = "Android " + Build.VERSION.RELEASE;
			this.activity.loginManager.login(alias, password, osVer);
		}
	}
}
