/*
 * Builds the registration form: a level spinner, a country spinner headed by a "private" entry,
 * text fields for the account and profile, and register and cancel buttons. onCreate wires
 * RegisterClickListener with the views it needs, while alias and password stay as fields because
 * the listener reads them through the dialog. The loaded CountryCatalog is kept so the listener
 * can convert the selected name to a country code.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.evnovo.game.CountryCatalog;
import com.evnovo.game.CountryFileLoader;
import com.evnovo.game.CountryEntry;

import java.util.Vector;

public final class RegisterDialog extends Dialog {
    int width, height;
    MainActivity activity;
    CountryCatalog countryRepository;

    EditText aliasField;
    EditText passwordField;


    public RegisterDialog(MainActivity activity, int width, int height) {
        // Translucent no-title theme lets the activity show behind the form.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, which fixes the window's features.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_register);


        // Same seven level strings as the profile editor; the first, "private", stays selected
        // until the user picks another.
        String[] levels = new String[]{"private", "novice", "beginner", "intermediate", "advanced", "expert", "world class"};

        Spinner levelSpinner = (Spinner) findViewById(R.id.spinner_level);
        ArrayAdapter levelAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, levels);
        levelSpinner.setAdapter(levelAdapter);


        // load countries
        countryRepository = new CountryFileLoader();
        countryRepository.loadEntries();
        Vector<CountryEntry> countries = countryRepository.getSortedEntries();


        Spinner countrySpinner = (Spinner) findViewById(R.id.spinner_country);
        ArrayAdapter countryAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
        countrySpinner.setAdapter(countryAdapter);
        // Sentinel first entry named "private" that the register listener sends as is instead of
        // converting to a code.
        CountryEntry privateCountry = new CountryEntry();
        privateCountry.name = "private";
        privateCountry.code = "private";
        privateCountry.dialCode = "private";
        countryAdapter.add(privateCountry);
        countryAdapter.addAll(countries);


        aliasField = (EditText) findViewById(R.id.et_alias);
        passwordField = (EditText) findViewById(R.id.et_password);
        EditText repasswordField = (EditText) findViewById(R.id.et_repassword);
        EditText nameField = (EditText) findViewById(R.id.et_name);
        EditText mailField = (EditText) findViewById(R.id.et_mail);
        EditText profileField = (EditText) findViewById(R.id.et_profile);


        Button registerButton = (Button) findViewById(R.id.btn_register1);
        // Only alias and password are read through the dialog; the remaining inputs go to the
        // listener directly.
        registerButton.setOnClickListener(new RegisterClickListener(this, repasswordField, nameField, profileField, mailField, levelSpinner, countrySpinner));


        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelRegisterClickListener(this));

    }


}
