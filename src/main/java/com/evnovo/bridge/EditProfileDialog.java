/*
 * Shows a player's profile in an editable form and reports the outcome of saving it. The
 * constructor wires a LoginManager to a players-servlet client with this dialog as its observer.
 * onCreate then builds the level and country spinners, fills the fields from the PlayerInfo, and
 * attaches save, cancel and change-password listeners that read the package-visible fields
 * directly. The save listener sends the edit through loginManager, and the reply comes back
 * through the two observer callbacks, which show alerts and close the dialog on success.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.game.CountryCatalog;
import com.evnovo.game.CountryFileLoader;
import com.evnovo.game.CountryEntry;
import com.evnovo.g.common.PlayerInfo;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.login.LoginManager;
import com.evnovo.gs.bridge2.BridgeClientFactory;

import java.util.Vector;

public final class EditProfileDialog extends Dialog implements LoginManager.RequestControllerObserver {
    GameActivity activity;
    Spinner levelSpinner;
    Spinner countrySpinner;
    ArrayAdapter levelAdapter;
    ArrayAdapter countryAdapter;
    /**
     * Kept after onCreate so SaveProfileClickListener can turn the selected country name back into
     * a code.
     */
    CountryCatalog countryRepository;
    /**
     * Read by ChangePasswordClickListener as well as the save listener; it is disabled in onCreate
     * so the alias stays the one loaded from PlayerInfo.
     */
    EditText aliasField;
    EditText passwordField;
    EditText nameField;
    EditText profileField;
    EditText mailField;
    LoginManager loginManager;
    PlayerInfo playerInfo;

    public EditProfileDialog(GameActivity activity, PlayerInfo playerInfo) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.playerInfo = playerInfo;

        // The LoginManager is bound to a client of the players servlet and reports back to this
        // dialog.
        loginManager = new LoginManager(BridgeClientFactory.createClient(BridgeClientFactory.TYPE_PLAYERS), this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to come before setContentView; Android rejects window features once
        // content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_profile);


        // Level choices offered in the spinner; a saved level that is not one of these strings
        // leaves the spinner on its first item, "private".
        String[] levels = new String[]{"private", "novice", "beginner", "intermediate", "advanced", "expert", "world class"};

        levelSpinner = (Spinner) findViewById(R.id.spinner_level);
        levelAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, levels);
        levelSpinner.setAdapter(levelAdapter);


        // load countries
        countryRepository = new CountryFileLoader();
        countryRepository.loadEntries();
        Vector<CountryEntry> countries = countryRepository.getSortedEntries();


        countrySpinner = (Spinner) findViewById(R.id.spinner_country);
        countryAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item);
        countrySpinner.setAdapter(countryAdapter);
        // Sentinel first entry whose name is "private", so the save listener passes "private"
        // unchanged instead of looking up a code.
        CountryEntry privateCountry = new CountryEntry();
        privateCountry.name = "private";
        privateCountry.code = "private";
        privateCountry.dialCode = "private";
        countryAdapter.add(privateCountry);
        countryAdapter.addAll(countries);


        aliasField = (EditText) findViewById(R.id.et_alias);
        passwordField = (EditText) findViewById(R.id.et_password);
        nameField = (EditText) findViewById(R.id.et_name);
        mailField = (EditText) findViewById(R.id.et_mail);
        profileField = (EditText) findViewById(R.id.et_profile);

        // disable alias field
        aliasField.setEnabled(false);


        Button saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new SaveProfileClickListener(this));

        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        Button changePasswordButton = (Button) findViewById(R.id.btn_change_password);
        changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));


        System.out.println("player_info.country: " + playerInfo.country);
        // The player's stored country is looked up in the loaded entries; getPosition returns -1
        // when the entry is not in the adapter, so the selection only changes for a match.
        CountryEntry country = (CountryEntry) countryRepository.entries.get(playerInfo.country);
        if (country != null) {
            System.out.println("c.printable_name: " + country.name);
            // select country
            int countryPosition = countryAdapter.getPosition(country);
            System.out.println("adapter_country.getPosition(c): " + countryAdapter.getPosition(country));
            if (countryPosition >= 0) countrySpinner.setSelection(countryPosition);
        }

        System.out.println("adapter_level.getPosition(player_info.level): " + levelAdapter.getPosition(playerInfo.level));

        // select level
        int levelPosition = levelAdapter.getPosition(playerInfo.level);
        if (levelPosition >= 0) levelSpinner.setSelection(levelPosition);


        // Fields are filled last, after the views exist; the password field is left empty.
        aliasField.setText(playerInfo.alias);
        mailField.setText(playerInfo.mail);
        nameField.setText(playerInfo.name);
        profileField.setText(playerInfo.profile);

    }


    @Override
    public final void requestControllerDidFail(LoginManager manager, final String reason) {
        activity.showAlert(reason);
    }

    @Override
    public final void requestControllerDidReceiveResponse(LoginManager manager, final ServletResp response) {

        // Type 2 replies carry an error text that is shown as is; type 1 counts as success only
        // when the message names the edit_profile action, and other type 1 replies are ignored.
        if (response.type == 2) {
            activity.showAlert(response.message);
        }

        if (response.type == 1) {
            if ("edit_profile".equals(response.message)) {
                this.dismiss();
                activity.showAlert("Profile saved.");
            }
        }
    }

}
