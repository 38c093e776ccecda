/*
 * Builds logged-in game screens for the tests in a fixed order. It registers an account on the
 * players servlet, starts the launcher, types the credentials and waits until the game screen
 * shows the main room's list. login chains these steps, and logout detaches the screen from its
 * game afterwards. Aliases are kept unique by one counter shared by every test in the JVM.
 */
package com.evnovo.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.evnovo.Wait;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.login.LoginManager;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge2.BridgeClientFactory;
import com.evnovo.stubs.Stubs;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

/** Shared login steps for the tests: an account on the players stand-in, then the login screen to the rooms list. */
public final class Session {
    /**
     * Every account is registered with this password, so tests can log in with it or check a
     * password change against it.
     */
    public static final String PASSWORD = "secret7";
    /**
     * incrementAndGet gives each call its own number even across threads, so two calls with prefix
     * "Bob" give Bob1 and then Bob2.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    private Session() {
    }

    /** A valid alias no other test has used in this JVM. */
    public static String alias(String prefix) {
        return prefix + COUNT.incrementAndGet();
    }

    /** Registers alias with PASSWORD on the players servlet, as RegisterDialog does. */
    public static void register(String alias) {
        // Started here as well as in start, so register also works when it is called on its own.
        Stubs.start();
        AtomicReference<Object> reply = new AtomicReference<Object>();
        new LoginManager(BridgeClientFactory.createClient(BridgeClientFactory.TYPE_PLAYERS),
                new LoginManager.RequestControllerObserver() {
                    public void requestControllerDidFail(LoginManager m, String msg) {
                        reply.set(msg);
                    }

                    public void requestControllerDidReceiveResponse(LoginManager m, ServletResp r) {
                        reply.set(r);
                    }
                }).register(alias, PASSWORD, "", alias + "@mail.example", "novice", "", "private", "test");
        // The observer stores either an error string or a ServletResp, so the wait is for any
        // non-null value and the kind of reply is checked next.
        Wait.until("register reply", () -> reply.get() != null);
        // Only a ServletResp of type 1 counts as success. An error string or any other type fails
        // the test with the alias and the reply.
        if (!(reply.get() instanceof ServletResp) || ((ServletResp) reply.get()).type != 1)
            throw new AssertionError("register " + alias + ": " + reply.get());
    }

    /** The launcher screen, with the stand-ins running. */
    public static MainActivity start() {
        Stubs.start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the credentials and presses "Login". */
    public static void type(MainActivity main, String alias, String password) {
        main.usernameField.setText(alias);
        main.passwordField.setText(password);
        main.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through main and returns the game screen once it shows the rooms list of the main room. */
    public static GameActivity enter(MainActivity main, String alias, String password) {
        type(main, alias, password);
        AtomicReference<Intent> next = new AtomicReference<Intent>();
        // getNextStartedActivity removes the intent it returns from the queue, so updateAndGet
        // keeps the first non-null intent instead of losing it on the next poll.
        Wait.until("GameActivity started", () -> next.updateAndGet(i -> i != null ? i
                : shadowOf(main).getNextStartedActivity()) != null);
        // Robolectric records the started activity but does not launch it, so the game screen is
        // built here from that intent.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next.get()).setup().get();
        Wait.until("rooms list of MAIN_ROOM", () -> showsRooms(game));
        return game;
    }

    public static GameActivity login(String alias) {
        register(alias);
        return enter(start(), alias, PASSWORD);
    }

    /** Detaches the screen from the game and closes its connection, so no late packet reaches a later test. */
    public static void logout(GameActivity game) {
        BridgeGame g = game.game;
        // Listeners are detached before the disconnect, so whatever the disconnect itself reports
        // reaches no screen.
        g.roomObservers.clear();
        g.eventListener = null;
        g.stateListener = null;
        g.gameClient.disconnect();
    }

    /**
     * True only when the game has a room state, its room id is MAIN_ROOM and the play table holds
     * the rooms list view. Requiring all three covers both the room join and the switch of views.
     */
    static boolean showsRooms(GameActivity game) {
        BridgeGame g = game.game;
        ViewGroup table = (ViewGroup) game.findViewById(R.id.rl_play_table);
        return g.getRoomState() != null && "MAIN_ROOM".equals(g.getRoomId())
                && table.findViewById(R.id.games_List) != null;
    }
}
