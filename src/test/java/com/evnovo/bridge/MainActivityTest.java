/*
 * Robolectric tests of the login screen against the stub servers, driven through Session helpers
 * that start MainActivity, register aliases and type credentials. Each test reads the outcome the
 * way a user would see it: from the newest alert's message through alert(), from the fields of a
 * freshly started MainActivity for stored settings, and from the intents recorded by the
 * activity's shadow. The one test that reaches the game screen keeps it in game, so the @After
 * method logs it out.
 */
package com.evnovo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evnovo.Wait;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.stubs.Stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1-J3: the login screen, from its buttons to what the user sees. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Stays null unless a test reached the game screen; logout() checks for that.
     */
    private GameActivity game;

    @After
    public void logout() {
        if (game != null)
            Session.logout(game);
    }

    /** The README's start: stand-ins up, the launcher shows the login form; its texts go to target/screens/login.txt. */
    @Test
    public void showsLoginForm() throws Exception {
        MainActivity main = Session.start();
        // All six login controls must be visible on the first screen.
        for (int id : new int[] {R.id.et_alias, R.id.et_password, R.id.cb_remember, R.id.cb_sound, R.id.btn_login, R.id.btn_register})
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        StringBuilder texts = new StringBuilder();
        // Each TextView in the window adds a line such as "Button: Login", in layout order.
        collectTexts(main.getWindow().getDecorView(), texts);
        // The collected texts are the failure message, so a failed assertion shows what the screen
        // held.
        assertTrue(texts.toString(), texts.indexOf("Login") >= 0 && texts.indexOf("Register") >= 0);
        // The path is relative to the working directory, and mkdirs creates target/screens if it
        // is missing.
        File screen = new File("target/screens/login.txt");
        screen.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            out.write(texts.toString().getBytes("UTF-8"));
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView)
            texts.append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void logsInToRoomsListAndRemembersAccount() {
        String alias = Session.alias("Ann");
        Session.register(alias);
        MainActivity main = Session.start();
        // The remember box is checked before entering, so the credentials get stored.
        main.rememberBox.setChecked(true);
        game = Session.enter(main, alias, Session.PASSWORD);
        assertEquals(alias, game.game.gameClient.getPlayerId());
        assertTrue(game.findViewById(R.id.games_List).isShown());
        // A second launch shows the stored alias, password and remember state, which proves they
        // were saved.
        MainActivity again = Session.start();
        assertEquals(alias, again.usernameField.getText().toString());
        assertEquals(Session.PASSWORD, again.passwordField.getText().toString());
        assertTrue(again.rememberBox.isChecked());
    }

    @Test
    public void refusesEmptyPasswordAndInvalidAlias() {
        MainActivity main = Session.start();
        // An empty password is refused with an alert, and then the alias "Host" is refused.
        Session.type(main, "Bob", "");
        assertEquals("Invalid Password.", alert());
        Session.type(main, "Host", Session.PASSWORD);
        assertEquals("Invalid Alias.", alert());
        // No loading dialog and no started activity show that both refusals came before any login
        // began.
        assertFalse(main.loadingDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        String alias = Session.alias("Cid");
        Session.register(alias);
        MainActivity main = Session.start();
        Session.type(main, alias, "wrong99");
        // The server answers asynchronously, so the test polls until the refusal alert appears.
        Wait.until("server's refusal", () -> "Wrong alias or password.".equals(alert()));
        assertFalse(main.loadingDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void higherMinVersionAsksForUpdate() {
        String alias = Session.alias("Dee");
        Session.register(alias);
        // Raising the stub's minimum version makes this client too old; finally sets it back to 7
        // so later tests can log in.
        Stubs.setMinVersion(8);
        try {
            MainActivity main = Session.start();
            Session.type(main, alias, Session.PASSWORD);
            Wait.until("new version dialog", () -> String.valueOf(alert()).startsWith("There is new version available."));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AtomicReference<Intent> store = new AtomicReference<Intent>();
            // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the
            // first one found instead of polling it away.
            Wait.until("store page opened", () -> store.updateAndGet(i -> i != null ? i : shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, store.get().getAction());
            assertEquals("market://details?id=com.evnovo.bridge", store.get().getDataString());
            // Nothing else was started after the store page, so the game screen did not open.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            Stubs.setMinVersion(7);
        }
    }

    @Test
    public void registerChecksFieldsAndFillsLoginForm() {
        MainActivity main = Session.start();
        main.findViewById(R.id.btn_register).performClick();
        RegisterDialog dialog = main.registerDialog;
        assertTrue(dialog.isShowing());
        Spinner countries = (Spinner) dialog.findViewById(R.id.spinner_country);
        assertTrue(countries.getCount() > 40);
        String alias = Session.alias("Eve");
        dialog.aliasField.setText(alias);
        dialog.passwordField.setText(Session.PASSWORD);
        ((EditText) dialog.findViewById(R.id.et_repassword)).setText(Session.PASSWORD + "x");
        ((EditText) dialog.findViewById(R.id.et_mail)).setText("eve@mail.example");
        // Any country in the middle of the list is enough for the form to pass.
        countries.setSelection(countries.getCount() / 2);
        dialog.findViewById(R.id.btn_register1).performClick();
        assertEquals("Invalid Password", alert());
        ((EditText) dialog.findViewById(R.id.et_repassword)).setText(Session.PASSWORD);
        dialog.findViewById(R.id.btn_register1).performClick();
        // A successful registration copies the alias and password into the login form, checks
        // remember and closes the dialog.
        Wait.until("login form filled", () -> alias.equals(main.usernameField.getText().toString()));
        assertEquals(Session.PASSWORD, main.passwordField.getText().toString());
        assertTrue(main.rememberBox.isChecked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void soundSettingIsStored() {
        MainActivity main = Session.start();
        assertTrue(main.soundBox.isChecked());
        // Turning sound off is stored, so a new launch reads it as unchecked.
        main.soundBox.performClick();
        assertFalse(Session.start().soundBox.isChecked());
    }

    /** The message of the newest alert the user sees, or null. */
    static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null both when no alert exists and when the newest one is dismissed;
        // String.valueOf turns the CharSequence message into a String.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }
}
