/*
 * Robolectric tests of two screens outside the card table. The apps catalog is checked by
 * collecting its non-empty TextViews in layout order and clicking tiles to read the VIEW intents
 * the activity starts. The game screen is checked after login for a visible ad banner and for the
 * absence of any showing dialog.
 */
package com.evnovo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovo.Wait;
import com.evnovo.apps.AppsActivity;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.stubs.Stubs;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J13 more apps (an app without a market URL opens its page) and J23 the banner and Play-services check of the game screen. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    @Test
    public void moreAppsShowsCatalogAndOpensMarket() {
        // The stub servers must be up before the catalog screen requests its list.
        Stubs.start();
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        ViewGroup grid = (ViewGroup) apps.findViewById(R.id.ll_apps);
        List<TextView> titles = new ArrayList<TextView>();
        // The catalog fills asynchronously; the titles are recollected on every poll until at
        // least three tiles carry text.
        Wait.until("catalog grid", () -> {
            titles.clear();
            collect(grid, titles);
            return titles.size() >= 3;
        });
        assertEquals("Bridge Online", titles.get(0).getText().toString());
        assertEquals("Hearts Table", titles.get(1).getText().toString());
        ((View) titles.get(1).getParent()).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call gets the
        // following one.
        Intent market = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.evnovo.hearts", market.getDataString());

        // An app with no market URL opens its page.
        ((View) titles.get(2).getParent()).performClick();
        assertEquals("http://catalog.example/apps/solitaire", shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void gameScreenShowsBannerWithoutPlayServicesError() {
        GameActivity game = Session.login(Session.alias("Ads"));
        try {
            ViewGroup banner = (ViewGroup) game.findViewById(R.id.ll_ad_view);
            assertTrue(banner.isShown());
            assertTrue(banner.getChildAt(0) instanceof AdView);
            // Any dialog still showing fails the test, which includes a Play-services error
            // dialog.
            for (Dialog d : ShadowDialog.getShownDialogs())
                assertFalse(d.isShowing());
        } finally {
            // Logging out in finally keeps a failed assertion from leaving the session connected.
            Session.logout(game);
        }
    }

    /**
     * The walk is depth-first in child order, so titles come out in layout order; TextViews with
     * empty text are skipped and do not shift the indexes.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }
}
