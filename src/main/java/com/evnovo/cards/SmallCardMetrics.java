/*
 * The constructor derives every size from the card width and height. It loads the four suit
 * drawables once, scales each into a large and a small copy, and prepares the two paints. The
 * static symbols, colours, suit indices and rank labels are shared by all instances; the instance
 * fields hold the sizes, paints and scaled bitmaps. All work happens in the constructor, so a new
 * card size needs a new instance.
 */
package com.evnovo.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.evnovo.bridge.R;

/**
 * Sizes for the small card style built by CardDeck.buildSmallDeck. The rank text sits on the left
 * half, a small suit beside it and a large suit below. Suit and rank indexing match CardMetrics (c
 * / 13 and c % 13).
 */
public final class SmallCardMetrics
{
    // Text format
    static char clubSymbol = '\u2663';
    static char diamondSymbol = '\u2666';
    static char heartSymbol = '\u2665';
    static char spadeSymbol = '\u2660';
    static int redColor = Color.RED;
    static int blackColor = 0xFF101010;

    // Suit indices
    static int clubSuitIndex = 0;
    static int diamondSuitIndex = 1;
    static int heartSuitIndex = 2;
    static int spadeSuitIndex = 3;

    // Rank labels
    static String[] rankLabels =
            {
                    "2", "3", "4", "5",
                    "6", "7", "8", "9", "10"
                    , "J", "Q", "K", "A"
            };

    /**
     * Only anti-aliasing, alignment and typeface are set in the constructor; no colour or text
     * size is set here.
     */
    Paint textPaint = new Paint();
    Paint shapePaint = new Paint();

    Context context;

    int cardWidth;
    int cardHeight;

    int margin;
    /**
     * A float, unlike the other sizes, so half of an odd width keeps its fraction: width 267 gives
     * 133.5.
     */
    float innerWidth;
    int innerHeight;
    /**
     * 80% of innerWidth, truncated: 133.5 gives 106. The small suit bitmaps use this size too.
     */
    int textSize;
    int pipAreaWidth;

    Bitmap clubBitmap;
    Bitmap diamondBitmap;
    Bitmap heartBitmap;
    Bitmap spadeBitmap;
    Bitmap largeClubBitmap;
    Bitmap largeDiamondBitmap;
    Bitmap largeHeartBitmap;
    Bitmap largeSpadeBitmap;

    public SmallCardMetrics(Context context_in, int width, int height)
    {
        context = context_in;
        cardWidth = width;
        cardHeight = height;

        // Create proportionate margin
        margin = (int) (cardWidth * .08f);
        // The margin comes off both the top and the bottom: height 400 with margin 21 leaves 358.
        innerHeight = cardHeight - 2 * margin;
        // Truncated to int: an innerHeight of 358 gives 133, since 358 / 2.6875 is about 133.2.
        pipAreaWidth = (int) (innerHeight / 2.6875);
        // There is no bounds rect here. innerWidth is half the card width and is kept as a float.
        // For width 268, innerWidth is 134, textSize is 107 and largeSize is 214.
        innerWidth = cardWidth * 0.5f;
        textSize = (int)(innerWidth * 0.8f);

        // Text drawing
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));

        // The originals are decoded at full resolution and are used only as sources for the scaled
        // copies.
        Bitmap clubBitmapOriginal = loadBitmap(context, R.drawable.club);
        Bitmap diamondBitmapOriginal = loadBitmap(context, R.drawable.diam);
        Bitmap heartBitmapOriginal = loadBitmap(context, R.drawable.heart);
        Bitmap spadeBitmapOriginal = loadBitmap(context, R.drawable.spade);

        // Scale large and small suit bitmaps
        int largeSize = (int) (cardWidth * 0.8f);
        // Large suits span 80% of the card width. The small ones are textSize square, so they
        // match the height of the rank text.
        largeClubBitmap = Bitmap.createScaledBitmap(clubBitmapOriginal, largeSize, largeSize, true);
        largeDiamondBitmap = Bitmap.createScaledBitmap(diamondBitmapOriginal, largeSize, largeSize, true);
        largeHeartBitmap = Bitmap.createScaledBitmap(heartBitmapOriginal, largeSize, largeSize, true);
        largeSpadeBitmap = Bitmap.createScaledBitmap(spadeBitmapOriginal, largeSize, largeSize, true);
        clubBitmap = Bitmap.createScaledBitmap(clubBitmapOriginal, textSize, textSize, true);
        diamondBitmap = Bitmap.createScaledBitmap(diamondBitmapOriginal, textSize, textSize, true);
        heartBitmap = Bitmap.createScaledBitmap(heartBitmapOriginal, textSize, textSize, true);
        spadeBitmap = Bitmap.createScaledBitmap(spadeBitmapOriginal, textSize, textSize, true);

        // Apply shader
        Shader gradient = new RadialGradient(0.0f, 0.0f, cardHeight,
                Color.WHITE, 0xFFC1C1C1, Shader.TileMode.CLAMP);
        // This is the same corner gradient as CardMetrics: white at the top-left, fading to grey
        // over cardHeight.
        shapePaint.setShader(gradient);
        // Anti-aliasing, bitmap filtering and dithering apply to everything drawn with this paint,
        // including the gradient and scaled bitmaps.
        shapePaint.setAntiAlias(true);
        shapePaint.setFilterBitmap(true);
        shapePaint.setDither(true);
    }

    /**
     * Private static helper that takes the context explicitly; only the constructor calls it.
     */
    private static Bitmap loadBitmap(Context context, int resId)
    {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
