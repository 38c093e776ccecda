/*
 * Validates the profile editor's fields and sends the edit through the dialog's own LoginManager,
 * whose reply arrives in EditProfileDialog's observer callbacks. It mirrors the registration check
 * but with one password field and without trimming, and it closes the dialog as soon as every
 * field passes, before the request is sent.
 */
package com.evnovo.bridge;

import android.view.View;

import com.evnovo.game.CountryEntry;
import com.evnovo.game.InputValidator;

final class SaveProfileClickListener implements View.OnClickListener {
    final EditProfileDialog dialog;

    SaveProfileClickListener(EditProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        String alias = dialog.aliasField.getText().toString();
        String password = dialog.passwordField.getText().toString();
        String name = dialog.nameField.getText().toString();
        String profile = dialog.profileField.getText().toString();
        String mail = dialog.mailField.getText().toString();
        // The cast expects the level adapter to hold only Strings, which onCreate guarantees with
        // its seven level names.
        String level = (String) dialog.levelSpinner.getSelectedItem();
        String country = null;
        if (dialog.countrySpinner.getSelectedItem() instanceof CountryEntry) {
            country = ((CountryEntry) dialog.countrySpinner.getSelectedItem()).name;
        } else if (dialog.countrySpinner.getSelectedItem() instanceof String) {
            country = (String) dialog.countrySpinner.getSelectedItem();
        }
        String os;
        System.out.println("android.os.Build.DEVICE: " + android.os.Build.DEVICE);

        System.out.println(country);
        // Country names other than "private" become codes through the catalog loaded in onCreate;
        // a null lookup result becomes an empty string below.
        if (!"private".equals(country)) {
            country = dialog.countryRepository.getCodeByName(country);
        }

        os = "Android " + android.os.Build.VERSION.RELEASE;

        System.out.println("COUNTRY: " + country);
        System.out.println("os: " + os);

        // Null values are replaced by empty strings so the validators always see text.
        if (alias == null) {
            alias = "";
        }
        if (password == null) {
            password = "";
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


        // Unlike registration, no field is trimmed, so surrounding spaces reach the validators and
        // the server unchanged.
        boolean alias_valid, password_valid, name_valid, country_valid, mail_valid, level_valid, profile_valid;

        alias_valid = InputValidator.isValidPlayerName(alias);
        // A single password entry is checked; this form has no repeat field.
        password_valid = InputValidator.isValidShortName(password);
        name_valid = InputValidator.isValidTitle(name);
        country_valid = InputValidator.isValidDescription(country);
        mail_valid = InputValidator.isValidComment(mail);
        level_valid = InputValidator.isValidTag(level);
        profile_valid = InputValidator.isValidText(profile);

        // Reports only the first failing field in the order alias, password, name, country, mail,
        // level, profile.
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

        // Dismissing before sending means a rejected edit is reported by alert after the form has
        // closed.
        if (alias_valid && password_valid && name_valid && country_valid && mail_valid && level_valid && profile_valid) {
            dialog.dismiss();
            dialog.loginManager.edit_profile(alias, password, name, mail, level, profile, country, os);
        }
    }
}
