/*
 * Draws the pip panel of one large card. The constructor sizes the pips from the panel width,
 * pre-scales the four suit images at two sizes, and creates resultBitmap with a canvas drawing
 * into it. The caller sets pipBitmap, then calls the draw helpers or draws on canvas directly, and
 * reads resultBitmap at the end. pictureMap maps card indices to picture resources drawn instead
 * of pips.
 */
package com.evnovo.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evnovo.bridge.R;

import java.util.HashMap;
import java.util.Map;

public final class PipLayout
{
    // Card index to picture resource
    static Map pictureMap = new HashMap();

    static
    {
        // Keys are autoboxed Integer card indices and values are drawable ids. Since rank label 9
        // is "J", keys 9, 10 and 11 are the clubs jack, queen and king, and each later suit adds
        // 13. The map is a raw type, so readers must cast values back to int.
        pictureMap.put(9,  R.drawable.pic_jc);
        pictureMap.put(10, R.drawable.pic_qc);
        pictureMap.put(11, R.drawable.pic_kc);

        pictureMap.put(22, R.drawable.pic_jd);
        pictureMap.put(23, R.drawable.pic_qd);
        pictureMap.put(24, R.drawable.pic_kd);

        pictureMap.put(35, R.drawable.pic_jh);
        pictureMap.put(36, R.drawable.pic_qh);
        pictureMap.put(37, R.drawable.pic_kh);

        pictureMap.put(48, R.drawable.pic_js);
        pictureMap.put(49, R.drawable.pic_qs);
        pictureMap.put(50, R.drawable.pic_ks);

        pictureMap.put(52, R.drawable.joker_1);
    }

    Context context;

    float width;
    float height;

    Paint paint = new Paint();
    /**
     * The constructor overwrites this with 10% of the width.
     */
    float padding = 10.0f;

    Bitmap clubBitmapSmall;
    Bitmap diamondBitmapSmall;
    Bitmap heartBitmapSmall;
    Bitmap spadeBitmapSmall;

    Bitmap clubBitmapLarge;
    Bitmap diamondBitmapLarge;
    Bitmap heartBitmapLarge;
    Bitmap spadeBitmapLarge;

    Bitmap pipBitmap;
    Bitmap resultBitmap;

    int cardIndex;

    int pipSize;
    int faceSize;

    Canvas canvas;

    static int clubSuitIndex    = 0;
    static int diamondSuitIndex = 1;
    static int heartSuitIndex   = 2;
    static int spadeSuitIndex   = 3;
    public PipLayout(Context context_in, int width, int height)
    {
        this.context = context_in;

        this.width = width;
        this.height = height;

        // width and height must be assigned before these calls, because loadScaledBitmap scales to
        // those fields. At their default of 0, createScaledBitmap would throw.
        Bitmap clubBitmapOriginal  = loadScaledBitmap(context_in, R.drawable.club);
        Bitmap diamondBitmapOriginal  = loadScaledBitmap(context_in, R.drawable.diam);
        Bitmap heartBitmapOriginal = loadScaledBitmap(context_in, R.drawable.heart);
        Bitmap spadeBitmapOriginal  = loadScaledBitmap(context_in, R.drawable.spade);

        // All sizes follow the width: padding is 10%, pipSize 40% and faceSize 100%. Width
        // 100 gives 10, 40 and 100.
        padding = width * .1f;
        pipSize = (int) (padding * 4);
        clubBitmapSmall = Bitmap.createScaledBitmap(clubBitmapOriginal, pipSize, pipSize, true);
        diamondBitmapSmall = Bitmap.createScaledBitmap(diamondBitmapOriginal, pipSize, pipSize, true);
        heartBitmapSmall = Bitmap.createScaledBitmap(heartBitmapOriginal, pipSize, pipSize, true);
        spadeBitmapSmall = Bitmap.createScaledBitmap(spadeBitmapOriginal, pipSize, pipSize, true);

        faceSize = (int) (padding * 10);
        clubBitmapLarge = Bitmap.createScaledBitmap(clubBitmapOriginal, faceSize, faceSize, true);
        diamondBitmapLarge = Bitmap.createScaledBitmap(diamondBitmapOriginal, faceSize, faceSize, true);
        heartBitmapLarge = Bitmap.createScaledBitmap(heartBitmapOriginal, faceSize, faceSize, true);
        spadeBitmapLarge = Bitmap.createScaledBitmap(spadeBitmapOriginal, faceSize, faceSize, true);

        // Sized to the panel. canvas draws into it, so every helper's output ends up here.
        resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(resultBitmap);
    }

    /**
     * Stretches the resource to exactly width × height without keeping its aspect ratio, unlike
     * the fit used for the card back.
     */
    public final Bitmap loadScaledBitmap(Context context, int resourceId)
    {
        return Bitmap.createScaledBitmap
        (
            BitmapFactory.decodeResource(context.getResources(), resourceId)
            , (int) width
            , (int) height
            , true
        );
    }

    /**
     * Draws two pips centred horizontally, one padding from the top and one from the bottom.
     * pipBitmap must be set first.
     */
    final void drawTopPair()
    {
        canvas.drawBitmap(pipBitmap, (width - pipSize) * .5f, padding, paint);
        canvas.drawBitmap(pipBitmap, (width - pipSize) * .5f, height - pipSize - padding, paint);
    }

    /**
     * Draws four pips, each inset padding from a corner. pipBitmap must be set first.
     */
    final void drawCorners()
    {
        canvas.drawBitmap(pipBitmap, padding, padding, null);
        canvas.drawBitmap(pipBitmap, width - pipSize - padding, padding, paint);
        canvas.drawBitmap(pipBitmap, padding, height - pipSize - padding, paint);
        canvas.drawBitmap(pipBitmap, width - pipSize - padding, height - pipSize - padding, paint);
    }

    /**
     * Draws six pips: the four corners plus one at the middle of each side. For height 358 and
     * pipSize 53, the side pips' tops are at (358 − 53) / 2 = 152.5.
     */
    final void drawCornersAndSides()
    {
        drawCorners();
        canvas.drawBitmap(pipBitmap, padding, (height - pipSize) * .5f, null);
        canvas.drawBitmap(pipBitmap, width - pipSize - padding, (height - pipSize) * .5f, paint);
    }
}
