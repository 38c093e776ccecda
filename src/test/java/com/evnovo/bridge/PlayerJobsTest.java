/*
 * Drives the player list, profile card, profile editor, password change and chat dialogs of a
 * logged-in game screen through their buttons under Robolectric. It checks both the visible
 * widgets and what a second player receives. Each test logs in a fresh alias. Where another player
 * is needed, one is connected without a screen and its events are collected as strings. The static
 * helpers at the end find list rows and spinner entries by value and drive the chat's send prompt,
 * so the tests never depend on list order.
 */
package com.evnovo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.webkit.WebView;

import com.evnovo.Wait;
import com.evnovo.g.common.PlayerInfo;
import com.evnovo.gb.chat.ChatDialog;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.game.CountryEntry;
import com.evnovo.gs.bridge.room.BridgeGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J7 players and profiles, J8 edit profile, J9 change password, J11 chat: from the buttons to what users see. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest extends GameJobs {

    /** J7: the room's player list shows both players; a row opens the profile with country and flag; my own profile's chat adds no receiver. */
    @Test
    public void playersListOpensProfileWithFlag() {
        // Bob is registered directly on the players servlet with country "de", level "expert" and
        // a profile text, so the card opened below has a country code to show as "Germany" and a
        // flag.
        String bob = Session.alias("Bob");
        assertTrue(ok(players(m -> m.register(bob, Session.PASSWORD, "Bob B", "bob@mail.example", "expert", "Plays Precision", "de", "test"))));
        // Bob only has to show up in Ann's player list here; the event list he is given is never
        // read in this test.
        bare(bob, events());
        GameActivity a = login("Ann");
        click(screen(a), R.id.btn_players);
        ListView list = (ListView) a.findViewById(R.id.lv_players_list);
        // Rows are looked up by alias through row, so the wait holds whatever order the adapter
        // puts the two players in.
        Wait.until("both players listed", () -> row(list, bob) >= 0 && row(list, id(a)) >= 0);

        list.performItemClick(null, row(list, bob), 0);
        Dialog card = dialog(Dialog.class);
        ProfileView profile = (ProfileView) ((ViewGroup) card.findViewById(R.id.ll_profile)).getChildAt(0);
        // The player info and the flag bitmap both arrive after the card is shown, so the fields
        // are read only once both are non-null.
        Wait.until("profile with flag", () -> profile.playerInfo != null && profile.flagBitmap != null);
        assertEquals(bob, profile.playerInfo.alias);
        assertEquals("expert", profile.playerInfo.level);
        assertEquals("Germany", profile.countryName);
        click(card.getWindow().getDecorView(), R.id.btn_close);
        assertFalse(card.isShowing());

        // Ann's own row comes next: its chat button opens a chat whose receiver spinner holds only
        // the "room" entry, with no player to address.
        list.performItemClick(null, row(list, id(a)), 0);
        click(dialog(Dialog.class).getWindow().getDecorView(), R.id.btn_chat);
        Spinner receivers = (Spinner) dialog(ChatDialog.class).findViewById(R.id.spinner_receiver);
        assertEquals(1, receivers.getCount());
        assertEquals("room", receivers.getSelectedItem());
    }

    /** J8: a save with an empty password is refused and keeps the editor; a good save reaches the servlet. */
    @Test
    public void editProfileChecksFieldsAndSaves() {
        GameActivity a = login("Eve");
        click(screen(a), R.id.btn_profile);
        EditProfileDialog edit = dialog(EditProfileDialog.class);
        assertEquals(id(a), edit.aliasField.getText().toString());
        edit.nameField.setText("Eve Adams");
        edit.profileField.setText("Likes slams");
        edit.countrySpinner.setSelection(countryPosition(edit.countrySpinner, "Germany"));
        // Position 2 of the level spinner is where the saved level "beginner" checked below comes
        // from.
        edit.levelSpinner.setSelection(2);
        // The password field is still empty on this first save, so the editor answers with
        // "Invalid Password"; after its negative button the editor must still be open.
        click(edit.getWindow().getDecorView(), R.id.btn_save);
        press(alert(a, "Invalid Password"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(edit.isShowing());

        // With the password filled in, the same save goes through and the editor closes. The
        // record read back holds the edited fields, with Germany stored as the code "de".
        edit.passwordField.setText(Session.PASSWORD);
        click(edit.getWindow().getDecorView(), R.id.btn_save);
        alert(a, "Profile saved.");
        assertFalse(edit.isShowing());
        PlayerInfo saved = info(id(a));
        assertEquals("Eve Adams", saved.name);
        assertEquals("de", saved.country);
        assertEquals("beginner", saved.level);
        assertEquals("Likes slams", saved.profile);
    }

    /** J9: a repeat that differs is refused; the change then lets the new password log in and not the old one. */
    @Test
    public void changePasswordChecksRepeatAndLogsInWithNewOne() {
        GameActivity a = login("Ida");
        click(screen(a), R.id.btn_profile);
        click(dialog(EditProfileDialog.class).getWindow().getDecorView(), R.id.btn_change_password);
        ChangePasswordDialog change = dialog(ChangePasswordDialog.class);
        // The old password is right, but the new one and its repeat differ in the last character,
        // so the dialog refuses with "Invalid New Password" and stays open.
        change.oldPasswordField.setText(Session.PASSWORD);
        change.newPasswordField.setText("newpass9");
        change.repasswordField.setText("newpass8");
        click(change.getWindow().getDecorView(), R.id.btn_ok);
        alert(a, "Invalid New Password");
        assertTrue(change.isShowing());

        change.repasswordField.setText("newpass9");
        click(change.getWindow().getDecorView(), R.id.btn_ok);
        alert(a, "Password changed.");
        assertFalse(change.isShowing());
        // The result is checked on the players servlet directly rather than through the login
        // screen: the new password must be accepted and the old one refused.
        assertTrue(ok(players(m -> m.login(id(a), "newpass9", "test"))));
        assertFalse(ok(players(m -> m.login(id(a), Session.PASSWORD, "test"))));
    }

    /** J11: room lines go both ways, private lines from a profile's chat button, clear empties; an overlong line is cut to 256. */
    @Test
    public void chatReachesRoomAndPlayerAndClears() {
        String bob = Session.alias("Bob");
        // Bob's events are kept this time, because the room and private lines he receives are
        // matched against them as formatted strings.
        List<String> bobHears = events();
        BridgeGame b = bare(bob, bobHears);
        GameActivity a = login("Uma");
        click(screen(a), R.id.btn_chat);
        ChatDialog chat = dialog(ChatDialog.class);
        say(chat, "hello all");
        // A room line reaches Bob as onRoomMessage with the sender's alias in front. Uma's own
        // line must also appear in her chat view.
        Wait.until("bob hears the room line", () -> bobHears.contains("onRoomMessage [" + id(a) + ": hello all]"));
        Wait.until("my line in my chat", () -> shown(chat).contains(id(a) + ": hello all"));
        b.sendChatMessage(bob + ": hi Uma");
        // Bob sends one room line and one direct line. The direct one must be stored in the app's
        // chat HTML inside a PRIVATE_MESSAGE div, which is what sets it apart from room lines.
        b.sendDirectMessage(id(a), "psst");
        Wait.until("bob's lines in my chat", () -> shown(chat).contains(bob + ": hi Uma") && shown(chat).contains(bob + ": psst"));
        assertTrue(a.app.chatHtml.toHtml().contains("<div class=\"PRIVATE_MESSAGE\">" + bob + ": psst</div>"));

        click(chat.getWindow().getDecorView(), R.id.btn_clear);
        // Clear reloads the web view through loadData and not loadDataWithBaseURL, so the emptied
        // page is read from the last load data. Either form of an empty body is accepted.
        String cleared = shadowOf((WebView) chat.findViewById(R.id.chat_view)).getLastLoadData().data;
        assertTrue(cleared.contains("<body/>") || cleared.contains("<body></body>"));
        chat.dismiss();

        click(screen(a), R.id.btn_players);
        ListView list = (ListView) a.findViewById(R.id.lv_players_list);
        Wait.until("bob listed", () -> row(list, bob) >= 0);
        list.performItemClick(null, row(list, bob), 0);
        click(dialog(Dialog.class).getWindow().getDecorView(), R.id.btn_chat);
        ChatDialog toBob = dialog(ChatDialog.class);
        // Opened from Bob's card, the chat preselects Bob as receiver, so the next line goes out
        // as a private message.
        assertEquals(bob, ((Spinner) toBob.findViewById(R.id.spinner_receiver)).getSelectedItem());
        say(toBob, "just you");
        Wait.until("bob gets the private line", () -> bobHears.contains("onPrivateMessage [" + id(a) + ", just you]"));
        assertTrue(shown(toBob).contains(id(a) + ": just you"));

        // A 300-character line must reach Bob as exactly its first 256 characters.
        String longLine = "x".repeat(300);
        say(toBob, longLine);
        Wait.until("bob gets 256 chars", () -> bobHears.contains("onPrivateMessage [" + id(a) + ", " + longLine.substring(0, 256) + "]"));
    }

    /** Presses the chat's send button, types text into the prompt and presses Ok. */
    static void say(Dialog chat, String text) {
        // The send button opens a text prompt as an AlertDialog. The newest alert shown is taken,
        // so this helper relies on the prompt being the latest one.
        click(chat.getWindow().getDecorView(), R.id.btn_chat);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(text);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The HTML the chat's web view was last given. */
    static String shown(Dialog chat) {
        WebView web = (WebView) chat.findViewById(R.id.chat_view);
        // Returns an empty string until the view has been given HTML through loadDataWithBaseURL.
        // A wait on contains therefore keeps polling instead of failing on null.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Gives the adapter position of the participant whose id equals alias, or -1 while no such row
     * exists. Callers wait for a non-negative result before clicking.
     */
    static int row(ListView list, String alias) {
        ParticipantListAdapter players = (ParticipantListAdapter) list.getAdapter();
        for (int i = 0; i < players.getCount(); i++)
            if (alias.equals(players.getParticipant(i).getParticipantId()))
                return i;
        return -1;
    }

    /**
     * Lets a test select a country by name. A name that is not offered fails the test at once with
     * an AssertionError, rather than leaving some other row selected.
     */
    static int countryPosition(Spinner countries, String name) {
        for (int i = 0; i < countries.getCount(); i++)
            if (name.equals(((CountryEntry) countries.getItemAtPosition(i)).name))
                return i;
        throw new AssertionError(name + " not offered");
    }
}
