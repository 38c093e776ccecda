/*
 * Gives UI tests a way to find things on a painted table. It paints the TableView into a Recorder
 * that keeps card rectangles and strings, maps a card or call to a tap point, and decides whether
 * the view has caught up with a state. Card lookup pairs rectangles with hand cards by order, so
 * it relies on the view painting hands first, seat by seat, in hand order.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.graphics.PixelImage;
import com.evnovo.gs.graphics.Graphics;
import com.evnovo.gs.graphics.Line;
import com.evnovo.gs.graphics.Transform;
import com.evnovo.gs.graphics.FloatRect;
import com.evnovo.gs.table.CardDeal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the drawn table shows and where a finger finds a call or a card on it (for tests that tap the table). */
public final class TableSpots {
    private TableSpots() {
    }

    /** Paints the table as its view does; cards land in cards (hands first, seats 0..3), texts in texts. */
    private static final class Recorder extends Graphics {
        final List<FloatRect> cards = new ArrayList<FloatRect>();
        final List<String> texts = new ArrayList<String>();
        int color;
        /**
         * Text size is remembered so getTextSize returns what the view last set, starting at 10.
         */
        float stroke = 10;

        public int getColor() { return color; }
        public void setTextSize(float w) { stroke = w; }
        public void setColor(int c) { color = c; }
        public void translate(float left, float top) { }
        public void drawPixels(PixelImage b, float left, float top) { }
        public void drawPixelsTransformed(PixelImage b, Transform m) {
            // The image's own bounds mapped through the transform give where the card lands.
            FloatRect r = new FloatRect(0, 0, b.getWidth(), b.getHeight());
            Transform.transformRect(r, m);
            cards.add(r);
        }
        public void drawLine(Line line) { }
        public void drawRect(FloatRect r) { }
        public void fillRoundRect(FloatRect r, float dx, float dy) { }
        public void drawText(String text, float x, float y) { texts.add(text); }
        public void drawTextAligned(String text, float x, float y, int align) { texts.add(text); }
        public float getTextSize() { return stroke; }
    }

    private static Recorder paint(TableView t) {
        Recorder r = new Recorder();
        t.onDraw(r);
        return r;
    }

    /** The texts the table paints now (seat names, auction, trick counts ...). */
    public static List<String> texts(TableView t) {
        return paint(t).texts;
    }

    /** The point to tap on card in seat's hand (its uncovered left strip), or null when the hand lacks it. */
    public static float[] card(TableView t, int seat, int card) {
        List<FloatRect> painted = paint(t).cards;
        int k = 0;
        for (int s = 0; s < 4; s++)
            for (int c : t.handSet.seats[s].cards)
                if (c != -1) {
                    FloatRect r = painted.get(k++);
                    if (s == seat && c == card)
                        return new float[] {r.left + (r.right - r.left) * 0.1f, (r.top + r.bottom) / 2};
                }
        return null;
    }

    /** The points to tap on the bid panel for a call: its level then its strain, or PASS / DBL / RDBL. */
    public static float[][] call(BidPanel p, int call) {
        if (call == BridgeConstants.PASS)
            return new float[][] {mid(p, p.passButton)};
        if (call == BridgeConstants.DOUBLE)
            return new float[][] {mid(p, p.doubleButton)};
        if (call == BridgeConstants.REDOUBLE)
            return new float[][] {mid(p, p.redoubleButton)};
        // Level button call / 5, then strain button call % 5: call 13 taps level 2, then strain 3.
        return new float[][] {mid(p, p.levelButtons[call / 5]), mid(p, p.strainButtons[call % 5])};
    }

    private static float[] mid(BidPanel p, BidButton b) {
        // Button bounds are relative to the panel, so its origin is added.
        return new float[] {p.originX + (b.bounds.left + b.bounds.right) / 2, p.originY + (b.bounds.top + b.bounds.bottom) / 2};
    }

    /** True once the table has taken in state s: its hands, then the dealer's bid panel or the played-card count. */
    public static boolean shows(TableView t, BoardData s) {
        CardDeal d = new CardDeal();
        d.load(s);
        for (int i = 0; i < 4; i++)
            if (!Arrays.equals(d.seats[i].cards, t.handSet.seats[i].cards))
                return false;
        // && binds before ||: during the auction this is true when it is not my turn, or when the
        // bid panel exists and is enabled.
        if (s.contract == -1)
            return BridgeConstants.getNextBidder(s) != t.game.getMyPlayerIndex() || t.biddingPanel != null && t.biddingPanel.isEnabled();
        // In play, the view's played count must equal the cards played in the state.
        return t.playedCount == BridgeConstants.countPlayedCards(s);
    }
}
