/*
 * Validates the registration form and, when every field passes, asks the activity's LoginManager
 * to register the player. It reads alias and password through the RegisterDialog and the other
 * inputs through the views handed to its constructor, turns the chosen country name into a code,
 * defaults missing values to empty strings and trims the free-text fields. Only the first invalid
 * field in a fixed order is reported as an alert, and the dialog stays open either way, so the
 * reply is handled outside this listener.
 */
package com.evnovo.bridge;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.evnovo.game.CountryEntry;
import com.evnovo.game.InputValidator;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterDialog dialog;
    private final EditText repasswordField;
    private final EditText nameField;
    private final EditText profileField;
    private final EditText mailField;
    private final Spinner levelSpinner;
    private final Spinner countrySpinner;

    RegisterClickListener(RegisterDialog dialog, EditText repasswordField, EditText nameField, EditText profileField, EditText mailField, Spinner levelSpinner, Spinner countrySpinner) {
        this.dialog = dialog;
        this.repasswordField = repasswordField;
        this.nameField = nameField;
        this.profileField = profileField;
        this.mailField = mailField;
        this.levelSpinner = levelSpinner;
        this.countrySpinner = countrySpinner;
    }

    @Override
    public final void onClick(View view) {

        String alias = dialog.aliasField.getText().toString();
        String password = dialog.passwordField.getText().toString();
        String repassword = repasswordField.getText().toString();
        String name = nameField.getText().toString();
        String profile = profileField.getText().toString();
        String mail = mailField.getText().toString();
        String level = (String) levelSpinner.getSelectedItem();
        String country = null;
        // Takes the name from a CountryEntry item, or the item itself when it is a String; any
        // other item leaves country null.
        if (countrySpinner.getSelectedItem() instanceof CountryEntry) {
            country = ((CountryEntry) countrySpinner.getSelectedItem()).name;
        } else if (countrySpinner.getSelectedItem() instanceof String) {
            country = (String) countrySpinner.getSelectedItem();
        }
        String os;
        System.out.println("android.os.Build.DEVICE: " + android.os.Build.DEVICE);

        System.out.println(country);
        // Only real countries are converted from name to code; the "private" sentinel is sent as
        // the literal "private", and a null lookup result becomes an empty string below.
        if (!"private".equals(country)) {
            country = dialog.countryRepository.getCodeByName(country);
        }

        // Reported platform is "Android " followed by the device's release string.
        os = "Android " + android.os.Build.VERSION.RELEASE;

        System.out.println("COUNTRY: " + country);
        System.out.println("os: " + os);

        // Null inputs become empty strings so the trims and validators below never receive null.
        if (alias == null) {
            alias = "";
        }
        if (password == null) {
            password = "";
        }
        if (repassword == null) {
            repassword = "";
        }
        if (name == null) {
            name = "";
        }
        if (country == null) {
            country = "";
        }
        if (mail == null) {
            mail = "";
        }
        if (level == null) {
            level = "";
        }
        if (profile == null) {
            profile = "";
        }


        // Password fields are not trimmed, so leading or trailing spaces count as part of the
        // password.
        alias = alias.trim();
        mail = mail.trim();
        name = name.trim();
        profile = profile.trim();

        boolean alias_valid = InputValidator.isValidPlayerName(alias);
        // Both password entries must pass the same check and match exactly; a typo in the repeat
        // fails the whole password.
        boolean password_valid = InputValidator.isValidShortName(password) && InputValidator.isValidShortName(repassword) && (password.equals(repassword));
        boolean name_valid = InputValidator.isValidTitle(name);
        boolean country_valid = InputValidator.isValidDescription(country);
        boolean mail_valid = InputValidator.isValidComment(mail);
        boolean level_valid = InputValidator.isValidTag(level);
        boolean profile_valid = InputValidator.isValidText(profile);


        // Chain stops at the first failure, so the user sees one alert per tap, checked in the
        // order alias, password, name, country, mail, level, profile.
        if (!alias_valid) {
            dialog.activity.showAlert("Invalid Alias");
        } else if (!password_valid) {
            dialog.activity.showAlert("Invalid Password");
        } else if (!name_valid) {
            dialog.activity.showAlert("Invalid Name");
        } else if (!country_valid) {
            dialog.activity.showAlert("Invalid Country");
        } else if (!mail_valid) {
            dialog.activity.showAlert("Invalid Mail");
        } else if (!level_valid) {
            dialog.activity.showAlert("Invalid Level");
        } else if (!profile_valid) {
            dialog.activity.showAlert("Invalid Profile");
        }


        // Sending requires all seven checks; the dialog is not dismissed here, unlike the profile
        // save.
        if (alias_valid && password_valid && name_valid && country_valid && mail_valid && level_valid && profile_valid) {

            dialog.activity.loginManager.register(alias, password, name, mail, level, profile, country, os);
        }
    }
}
