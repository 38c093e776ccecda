/*
 * Copies the alias and password typed into the activity's register dialog into the login form
 * after dismissing that dialog, and ticks the remember box so a later login click stores them.
 */
package com.evnovo.bridge;

final class ApplyCredentialsRunnable implements Runnable {
	final MainActivity activity;

	ApplyCredentialsRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.registerDialog.dismiss();
		String alias = this.activity.registerDialog.aliasField.getText()
				.toString();
		String password = this.activity.registerDialog.passwordField.getText()
				.toString();
		this.activity.usernameField.setText(alias);
		this.activity.passwordField.setText(password);
		this.activity.rememberBox.setChecked(true);
	}
}
