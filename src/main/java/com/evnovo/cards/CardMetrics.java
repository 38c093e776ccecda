/*
 * Derives the large-card layout from a card size: the margin, inner height, pip panel width, rank
 * column rectangle and text size. It also prepares four square suit images as wide as that column,
 * plus two paints. Drawing code reads these fields directly after construction, and nothing is
 * recomputed later, so a new size needs a new instance.
 */
package com.evnovo.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.evnovo.bridge.R;

public final class CardMetrics
{
    // Text format
    static char clubSymbol    = '\u2663';
    static char diamondSymbol = '\u2666';
    static char heartSymbol   = '\u2665';
    static char spadeSymbol   = '\u2660';
    static int redColor   = Color.RED;
    static int blackColor = 0xFF101010;

    // Suit indices
    static int clubSuitIndex    = 0;
    static int diamondSuitIndex = 1;
    static int heartSuitIndex   = 2;
    static int spadeSuitIndex   = 3;

    // Rank labels
    static String[] rankLabels =
    {
        "2", "3", "4", "5",
        "6", "7", "8", "9", "10"
        , "J", "Q", "K", "A"
    };

    /**
     * Every face drawn from one instance shares both paints, so any colour or size a caller needs
     * must be set again before each draw.
     */
    Paint textPaint  = new Paint();
    Paint shapePaint = new Paint();

    Context context;

    int cardWidth;
    int cardHeight;

    int margin;
    int innerWidth;
    int innerHeight;
    int textSize;
    int pipAreaWidth;

    Rect bounds;

    Bitmap clubBitmapLarge;
    Bitmap diamondBitmapLarge;
    Bitmap heartBitmapLarge;
    Bitmap spadeBitmapLarge;

    public CardMetrics(Context context_in, int width, int height)
    {
        this.context = context_in;
        cardWidth = width;
        cardHeight = height;

        // Create proportionate margin
        margin = (int) (cardWidth * .08f);
        // margin is 8% of the width, truncated: 268 gives 21, so innerHeight for a 400-tall card
        // is 400 − 42 = 358.
        innerHeight = cardHeight - 2 * margin;
        // Truncated, so 358 / 2.6875 = 133.2 becomes 133.
        pipAreaWidth = (int) (innerHeight / 2.6875);
        // This is the rank column. Its right edge leaves room for the pip area (pipAreaWidth) plus
        // one margin gap. For 268×400, pipAreaWidth is 133, the column spans x 21..93, innerWidth is
        // 72 and textSize is 64.
        bounds = new Rect
        (
                margin, margin
                , cardWidth - pipAreaWidth - margin * 2, cardHeight - margin
        );
        innerWidth = bounds.width();
        // 90% of the column width, truncated: a 72-wide column gives 64.
        textSize = (int) (innerWidth * .9f);

        // Text drawing
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        // createScaledBitmap below needs innerWidth above 0. A card too narrow for pipAreaWidth plus
        // three margins makes it throw.
        Bitmap clubBitmapOriginal = loadBitmap(context_in, R.drawable.club);
        Bitmap diamondBitmapOriginal = loadBitmap(context_in, R.drawable.diam);
        Bitmap heartBitmapOriginal = loadBitmap(context_in, R.drawable.heart);
        Bitmap spadeBitmapOriginal = loadBitmap(context_in, R.drawable.spade);

        // Scale suit bitmaps to the inner width
        clubBitmapLarge
            = Bitmap.createScaledBitmap(clubBitmapOriginal, innerWidth, innerWidth, true);
        diamondBitmapLarge
            = Bitmap.createScaledBitmap(diamondBitmapOriginal, innerWidth, innerWidth, true);
        heartBitmapLarge
            = Bitmap.createScaledBitmap(heartBitmapOriginal, innerWidth, innerWidth, true);
        spadeBitmapLarge
            = Bitmap.createScaledBitmap(spadeBitmapOriginal, innerWidth, innerWidth, true);

        // Apply shader
        android.graphics.Shader gradient
                = new RadialGradient
        (
                0.0f, 0.0f
                , cardHeight
                , Color.WHITE, 0xFFC1C1C1, Shader.TileMode.CLAMP
        );
        // The gradient runs from white at the top-left corner to grey at a distance of cardHeight,
        // and CLAMP keeps it grey beyond that. On a 268×400 card the bottom-right corner lies
        // about 481 away, so the lower right is flat grey.
        shapePaint.setShader(gradient);
        shapePaint.setAntiAlias(true);
        shapePaint.setFilterBitmap(true);
        shapePaint.setDither(true);
    }

    /**
     * decodeResource returns null when the resource can't be decoded, and the createScaledBitmap
     * calls in the constructor would then throw.
     */
    private static Bitmap loadBitmap(Context context, int resId)
    {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
