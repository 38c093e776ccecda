/*
 * Helpers that drive the game screen from JUnit under Robolectric. They log in screen players
 * through Session, connect extra BridgeGame clients that have no UI, and call the players servlet
 * and the profile loader. They also find and press dialogs, alerts, list rows and areas of the
 * drawn table. Each asynchronous result lands in an AtomicReference or array holder that a
 * Wait.until condition polls, so a helper returns only after its condition held. Every screen and
 * bare client a test creates is recorded in the two lists, and closeConnections logs out or
 * disconnects each of them after the test.
 */
package com.evnovo.bridge;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnovo.Wait;
import com.evnovo.canvas.ViewHost;
import com.evnovo.g.common.PlayerInfo;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.login.LoginManager;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.room.ProfileLoader;
import com.evnovo.gs.bridge.room.RoomEventListener;
import com.evnovo.gs.bridge2.BridgeClientFactory;
import com.evnovo.gs.graphics.FloatRect;
import com.evnovo.stubs.Stubs;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the game-screen job tests: players on screen, players without one, dialogs and taps. */
abstract class GameJobs {
    static {
        // As on Android, URLConnection.getContent() of an image is its InputStream (the JDK would give an AWT image source).
        try {
            // URLConnection accepts a content handler factory only once per JVM and throws an
            // Error on a second call, which the empty catch absorbs so the class still initializes
            // when a factory is already installed.
            URLConnection.setContentHandlerFactory(mime -> new ContentHandler() {
                public Object getContent(URLConnection c) throws IOException {
                    // The factory ignores the MIME type, so every getContent() call returns the
                    // raw stream, not only those for images.
                    return c.getInputStream();
                }
            });
        } catch (Error alreadySet) {
        }
    }

    /**
     * Filled by login(); closeConnections logs out each entry.
     */
    private final List<GameActivity> screens = new ArrayList<GameActivity>();
    /**
     * Filled by bare() before it connects, so closeConnections reaches a client even when its
     * connect or join failed.
     */
    private final List<BridgeGame> bares = new ArrayList<BridgeGame>();

    @After
    public void closeConnections() {
        for (GameActivity g : screens)
            Session.logout(g);
        for (BridgeGame b : bares) {
            // The state listener is cleared before disconnecting, so no listener set during the
            // test stays on the client.
            b.stateListener = null;
            b.gameClient.disconnect();
        }
    }

    /** A registered player logged in through the login screen, on the rooms list. */
    GameActivity login(String prefix) {
        // Recording the screen lets teardown log it out even when the test fails after this point.
        GameActivity g = Session.login(Session.alias(prefix));
        screens.add(g);
        return g;
    }

    /** A second player with no screen, in the main room; the model's events land in events as "method arg..". */
    BridgeGame bare(String alias, List<String> events) {
        Stubs.start();
        BridgeGame b = new BridgeGame(Stubs.GAME_HOST, Stubs.GAME_PORT);
        // The proxy turns every listener callback into a string: a call m with arguments ("x", 2)
        // records "m [x, 2]", and a call with no arguments records just "m" because a is null
        // then.
        b.eventListener = (RoomEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {RoomEventListener.class}, (p, m, a) -> {
                    events.add(m.getName() + (a == null ? "" : " " + Arrays.toString(a)));
                    return null;
                });
        bares.add(b);
        // A failed connect ends the test here instead of at a later wait that would time out.
        if (!b.gameClient.connect(alias))
            throw new AssertionError("bare client cannot connect");
        // -1 is the seat value that getMyPlayerIndex reports for a watcher in LobbyJobsTest.
        b.joinRoom("MAIN_ROOM", -1);
        // A non-null room state shows the join was answered.
        Wait.until(alias + " in MAIN_ROOM", () -> b.getRoomState() != null);
        return b;
    }

    /** One call on the players servlet through the app's LoginManager: the ServletResp, or the failure text. */
    static Object players(Consumer<LoginManager> call) {
        Stubs.start();
        AtomicReference<Object> reply = new AtomicReference<Object>();
        // The manager is built on a players-type client; the caller's request triggers one of the
        // two observer callbacks, and either callback fills reply: a String on failure, a
        // ServletResp on success.
        call.accept(new LoginManager(BridgeClientFactory.createClient(BridgeClientFactory.TYPE_PLAYERS),
                new LoginManager.RequestControllerObserver() {
                    public void requestControllerDidFail(LoginManager m, String msg) {
                        reply.set(msg);
                    }

                    public void requestControllerDidReceiveResponse(LoginManager m, ServletResp r) {
                        reply.set(r);
                    }
                }));
        Wait.until("players servlet reply", () -> reply.get() != null);
        return reply.get();
    }

    static boolean ok(Object reply) {
        // A failure string and a ServletResp of any other type both count as not ok.
        return reply instanceof ServletResp && ((ServletResp) reply).type == 1;
    }

    /** GET_PLAYER_INFO as the servlet answers it now (the loader's cache emptied first). */
    static PlayerInfo info(String alias) {
        AtomicReference<PlayerInfo> r = new AtomicReference<PlayerInfo>();
        // Emptying the cache first makes the loader ask the servlet instead of answering from
        // earlier data.
        ProfileLoader.removeFromCache(alias);
        ProfileLoader loader = new ProfileLoader();
        loader.listener = r::set;
        loader.requestPlayerInfo(alias);
        Wait.until("profile of " + alias, () -> r.get() != null);
        return r.get();
    }

    static List<String> events() {
        // A copy-on-write list lets a test read the events while bare()'s proxy adds to them.
        return new CopyOnWriteArrayList<String>();
    }

    static String id(GameActivity g) {
        return g.game.gameClient.getPlayerId();
    }

    /** What the game screen's container shows now. */
    static View screen(GameActivity g) {
        // The screen swaps its views inside this container, so child 0 is whatever is showing now.
        return ((ViewGroup) g.findViewById(R.id.rl_play_table)).getChildAt(0);
    }

    static boolean showsTable(GameActivity g) {
        // The tableView null check comes first because there is no table view before a table is
        // opened.
        return g.tableView != null && screen(g) == ((ViewHost) g.tableView.surface).view;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Taps the drawn table at the middle of r, as a finger would. */
    static void tap(GameActivity g, FloatRect r) {
        View v = ((ViewHost) g.tableView.surface).view;
        // The touch point is the centre of r: left 10, right 30, top 40, bottom 60 gives (20, 50).
        // Only an ACTION_DOWN is dispatched, with no ACTION_UP after it.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (r.left + r.right) / 2, (r.top + r.bottom) / 2, 0));
    }

    static void clickRow(ListView list, int position) {
        // Children are indexed from the first visible row: position 5 with first visible position
        // 3 is child 2. A row that is not laid out gives null, and then a fresh view from the
        // adapter is passed instead.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The row is checked before the click, so the item listener sees it as the checked
        // position.
        list.setItemChecked(position, true);
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Presses an alert's button; its listener runs through the main looper, as on a device. */
    static void press(AlertDialog alert, int button) {
        alert.getButton(button).performClick();
        // Idling the main looper runs the posted button listener and the dismiss, so the dialog is
        // closed before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    /** The latest showing dialog of this type (of any screen), once it shows. */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<T> found = new ArrayList<T>();
        Wait.until(type.getSimpleName() + " shown", () -> {
            // found is rebuilt on every poll, so a dialog dismissed between polls is dropped.
            found.clear();
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (type.isInstance(d) && d.isShowing())
                    found.add(type.cast(d));
            return !found.isEmpty();
        });
        // The last match in the shown-dialogs list is returned.
        return found.get(found.size() - 1);
    }

    /** The showing alert of this screen with this message. */
    static AlertDialog alert(GameActivity g, String message) {
        AlertDialog[] a = new AlertDialog[1];
        // A one-element array holds the match because the lambda can only capture an effectively
        // final variable; the assignment inside the condition keeps whatever the last poll found.
        Wait.until("alert \"" + message + "\"", () -> (a[0] = findAlert(g, message)) != null);
        return a[0];
    }

    static Context owner(Dialog d) {
        Context c = d.getContext();
        // Activity is itself a ContextWrapper, so the walk stops at the first Activity in the
        // chain of wrapped contexts; if there is none, the innermost context that is not a wrapper
        // is returned.
        while (c instanceof ContextWrapper && !(c instanceof Activity))
            c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /**
     * Non-waiting counterpart of alert(), used to assert that an alert is absent. A null g matches
     * an alert on any screen, and the first match in shown order is returned.
     */
    static AlertDialog findAlert(GameActivity g, String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing AlertDialogs are searched for a message view; any other dialog yields
            // null and is skipped.
            TextView m = d.isShowing() && d instanceof AlertDialog ? (TextView) d.findViewById(android.R.id.message) : null;
            if (m != null && message.equals(m.getText().toString()) && (g == null || owner(d) == g))
                return (AlertDialog) d;
        }
        return null;
    }
}
