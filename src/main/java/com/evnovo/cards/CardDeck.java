/*
 * Renders a deck of card faces and a card back into bitmaps each time setSize is called, replacing
 * the previous set. setSize recycles the old bitmaps. It then branches on styleMode. Mode 0 draws
 * large faces inline, using CardMetrics for the card geometry and one PipLayout per card for the
 * right-hand pip panel. Mode 1 hands off to buildSmallDeck, which uses SmallCardMetrics. A large
 * face is a rounded frame clipped to an inner rounded rectangle, with a rank column on the left
 * and a pip or picture panel on the right. Both paths finish by fitting the card back into the
 * card size with decodeScaledCard.
 */
package com.evnovo.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evnovo.bridge.R;

public final class CardDeck
{
    /**
     * In the large style, index c holds suit c / 13 (0 clubs, 1 diamonds, 2 hearts, 3 spades) and
     * rank c % 13 (0 is "2", 12 is "A"), so index 25 is the ace of diamonds. It is null from the
     * clear in setSize until a build finishes, and stays null for a styleMode other than 0 or 1.
     */
    public Bitmap[] cardFaces;
    /**
     * Decoded at the end of each build and recycled by the next setSize. It keeps the card back's
     * own aspect ratio, so it can be smaller than a face in one dimension.
     */
    public Bitmap cardBack;

    Context context;

    /**
     * These hold the size last passed to setSize. Both build paths derive the width they actually
     * use from the height alone, so the drawn faces need not be cardWidth wide.
     */
    int cardWidth;
    int cardHeight;

    /**
     * 0 selects the large style and 1 the small one. setSize builds nothing for any other value,
     * which leaves cardFaces null. A change takes effect only at the next setSize call.
     */
    int styleMode;

    public CardDeck(Context context)
    {
        this.context = context;
        // A new deck holds no bitmaps until setSize runs, and it starts in the large style.
        styleMode = 0;
    }

    /**
     * Decodes the resource at full size, then returns a copy scaled uniformly so that it fits
     * inside width × height and touches at least one side.
     */
    private Bitmap decodeScaledCard(int resId, float width, float height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), resId);

        // Resizing
        float originalWidth = originalBitmap.getWidth() ;
        float originalHeight = originalBitmap.getHeight();
        float aspectRatio = width / height;
        float originalAspectRatio = originalWidth / originalHeight;
        float scale;

        // A smaller target ratio means the source is relatively wider, so width is the binding
        // side. For a 268×400 card (0.67) and a 500×700 source (0.714), scale is 268 / 500 = 0.536
        // and the result is 268×375. A relatively taller source would instead be scaled to height
        // 400.
        if (aspectRatio < originalAspectRatio)
        {
            scale =  width / originalWidth;
        }
        else
        {
            scale =  height / originalHeight;
        }

        // Scale proportionally to the container
        return Bitmap.createScaledBitmap
        (
            originalBitmap
            , (int) (originalBitmap.getWidth() * scale)
            , (int) (originalBitmap.getHeight() * scale)
            , true
        );
    }

    /**
     * Builds small-style faces with SmallCardMetrics. It only runs while cardFaces is null, which
     * setSize guarantees by clearing it first.
     */
    private void buildSmallDeck(int height)
    {
        // Set card width based on accommodating the height
        int width = (int) (height - height * 0.33f);

        if(cardFaces == null)
        {
            cardFaces = new Bitmap[52];
            // The width passed here is the height minus a third, truncated, so 300 gives 201. One
            // metrics object and its paints serve all 52 faces, which is why every iteration sets
            // the colour and text settings again before drawing.
            SmallCardMetrics cardMetrics = new SmallCardMetrics(context, width, height );

            for(int c = 0; c < cardFaces.length; c++)
            {
                RectF rect = new RectF
                (
                        0.0f, 0.0f
                        , cardMetrics.cardWidth, cardMetrics.cardHeight
                );
                Bitmap bitmap = Bitmap.createBitmap
                (
                        cardMetrics.cardWidth
                        , cardMetrics.cardHeight
                        , Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(bitmap);

                // Rounded corners
                cardMetrics.shapePaint.setColor(Color.WHITE);
                // The corner radius is margin·√2, so a margin of 20 gives about 28.3. The inner
                // clip below uses half of that.
                float radius = (float) Math.sqrt
                (
                    cardMetrics.margin * cardMetrics.margin
                    + cardMetrics.margin * cardMetrics.margin
                );
                canvas.drawRoundRect(rect, radius, radius, cardMetrics.shapePaint);

                // Card border
                RectF segment = new RectF
                (
                    cardMetrics.margin, cardMetrics.margin
                    , cardMetrics.cardWidth - cardMetrics.margin
                    , cardMetrics.cardHeight - cardMetrics.margin
                );
                Path path = new Path();
                path.addRoundRect(segment, radius * 0.5f, radius * 0.5f, Path.Direction.CCW);
                // After clipPath, all later drawing on this canvas is confined to the inner
                // rounded rectangle. The strip between it and the outer edge therefore keeps what
                // drawRoundRect painted.
                canvas.clipPath(path);

                // Card body
                int fillColor = 0xffC1C1C1;
                cardMetrics.shapePaint.setColor(fillColor);

                // Text
                cardMetrics.textPaint.setTextAlign(Paint.Align.CENTER);
                cardMetrics.textPaint.setTextSize(cardMetrics.textSize);

                // Text color
                int color = 0;
                // c / 13 picks the suit and is compared against the SmallCardMetrics indices: red
                // for diamonds and hearts, black for clubs and spades.
                if(c / 13 == SmallCardMetrics.clubSuitIndex) color = SmallCardMetrics.blackColor;
                else if(c / 13 == SmallCardMetrics.diamondSuitIndex) color = SmallCardMetrics.redColor;
                else if(c / 13 == SmallCardMetrics.heartSuitIndex) color = SmallCardMetrics.redColor;
                else if(c / 13 == SmallCardMetrics.spadeSuitIndex) color = SmallCardMetrics.blackColor;
                cardMetrics.textPaint.setColor(color);

                if(c <= 51)
                {
                    // Card rank
                    canvas.drawText(cardMetrics.rankLabels[c % 13],
                            cardMetrics.innerWidth * .5f, cardMetrics.textSize, cardMetrics.textPaint);

                    // Suit index
                    Bitmap smallSuitBitmap = null;
                    if(c / 13 == SmallCardMetrics.clubSuitIndex) smallSuitBitmap = cardMetrics.clubBitmap;
                    else if(c / 13 == SmallCardMetrics.diamondSuitIndex) smallSuitBitmap = cardMetrics.diamondBitmap;
                    else if(c / 13 == SmallCardMetrics.heartSuitIndex) smallSuitBitmap = cardMetrics.heartBitmap;
                    else if(c / 13 == SmallCardMetrics.spadeSuitIndex) smallSuitBitmap = cardMetrics.spadeBitmap;
                    // The small suit image goes at x = innerWidth, y = margin, to the right of the
                    // rank label, which is centred at innerWidth / 2 with its baseline at
                    // textSize.
                    canvas.drawBitmap(smallSuitBitmap, cardMetrics.innerWidth, cardMetrics.margin, cardMetrics.shapePaint);

                    // Large suit centered
                    Bitmap suitBitmap = null;
                    if(c / 13 == SmallCardMetrics.clubSuitIndex) suitBitmap = cardMetrics.largeClubBitmap;
                    else if(c / 13 == SmallCardMetrics.diamondSuitIndex) suitBitmap = cardMetrics.largeDiamondBitmap;
                    else if(c / 13 == SmallCardMetrics.heartSuitIndex) suitBitmap = cardMetrics.largeHeartBitmap;
                    else if(c / 13 == SmallCardMetrics.spadeSuitIndex) suitBitmap = cardMetrics.largeSpadeBitmap;
                    // The large suit is centred in the band from textSize + margin down to
                    // cardHeight − margin. With cardHeight 400, textSize 60, margin 20 and a
                    // 100-pixel bitmap, y = 80 + (400 − 100 − 100) / 2 = 180, which leaves 100
                    // pixels above and 100 below it inside the band.
                    canvas.drawBitmap(suitBitmap, (cardMetrics.cardWidth - suitBitmap.getWidth()) * .5f,
                            cardMetrics.textSize + cardMetrics.margin + (cardMetrics.cardHeight - (cardMetrics.textSize + cardMetrics.margin * 2) - suitBitmap.getHeight()) * .5f, cardMetrics.shapePaint);
                }

                // Add new page to deck
                cardFaces[c] = bitmap;
            }

            // The back is fitted to the same width and height the metrics received, and it is
            // decoded only after every face exists.
            cardBack = decodeScaledCard(R.drawable.card_back, width, height);
        }
    }

    /**
     * Rebuilds the whole deck for a new size. All resource decoding and the drawing of every
     * bitmap happen synchronously inside this call.
     */
    public final void setSize(int width, int height)
    {
        cardWidth = width;
        cardHeight = height;

        // Remove old cards
        if(cardFaces != null)
        {
            for (int i = 0; i < cardFaces.length; i++)
            {
                // Every face and the back from the previous build are recycled here. Any reference
                // a caller kept to them becomes unusable, so callers must read cardFaces and
                // cardBack again after this returns.
                cardFaces[i].recycle();
            }
        }
        if(cardBack != null)
        {
            cardBack.recycle();
        }

        // Clearing the array is what lets the null-guarded large build below run again.
        cardFaces = null;

        // Big cards
        if(styleMode == 0)
        {
            // Set card width based on accommodating the height
            int cardWidth = (int) (height - height * 0.33f);

            // This local cardWidth shadows the field and ignores the width argument. Height 400
            // gives 400 − 132 = 268, so the faces come out 268×400.
            if (cardFaces == null)
            {
                // Create bitmap
                cardFaces = new Bitmap[52];

                // Construct layout
                CardMetrics cardMetrics = new CardMetrics(context, cardWidth, height);

                // One CardMetrics serves all 52 faces, so its paints are reconfigured inside each
                // iteration before they are used.
                for (int c = 0; c < cardFaces.length; c++)
                {
                    RectF rect = new RectF
                    (
                        0.0f, 0.0f
                        , cardMetrics.cardWidth, cardMetrics.cardHeight
                    );
                    Bitmap bitmap = Bitmap.createBitmap
                    (
                        cardMetrics.cardWidth
                        , cardMetrics.cardHeight
                        , Bitmap.Config.ARGB_8888
                    );
                    Canvas canvas = new Canvas(bitmap);

                    // Paint borders
                    cardMetrics.shapePaint.setColor(Color.WHITE);
                    // With margin 21, the outer corner radius is 21·√2 ≈ 29.7 and the inner clip
                    // radius is about 14.8.
                    float radius = (float) Math.sqrt
                    (
                        cardMetrics.margin * cardMetrics.margin
                        + cardMetrics.margin * cardMetrics.margin
                    );
                    canvas.drawRoundRect(rect, radius, radius, cardMetrics.shapePaint);

                    // Card inner bounds
                    RectF segment = new RectF
                    (
                        cardMetrics.margin
                        , cardMetrics.margin
                        , cardMetrics.cardWidth - cardMetrics.margin
                        , cardMetrics.cardHeight - cardMetrics.margin
                    );
                    Path path = new Path();
                    path.addRoundRect(segment, radius * 0.5f, radius * 0.5f, Path.Direction.CCW);
                    // Every later draw, including the pip panel and the rank column, is clipped to
                    // the inner rounded rectangle. Their square outer corners are rounded off
                    // where they meet its edge.
                    canvas.clipPath(path);

                    // Pip area on the right side of the card
                    PipLayout layout = new PipLayout
                    (
                        cardMetrics.context
                        , cardMetrics.pipAreaWidth
                        , cardMetrics.innerHeight
                    );
                    // Each card gets its own PipLayout sized pipAreaWidth × innerHeight. Its
                    // resultBitmap is recycled after being copied onto the face.
                    layout.cardIndex = c;
                    // c / 13 is 0 to 3 here, so pipBitmap always holds the small suit image before
                    // any PipLayout draw helper reads it.
                    switch (c / 13)
                    {
                        case 0 : layout.pipBitmap = layout.clubBitmapSmall; break;
                        case 1 : layout.pipBitmap  = layout.diamondBitmapSmall; break;
                        case 2 : layout.pipBitmap = layout.heartBitmapSmall; break;
                        case 3 : layout.pipBitmap = layout.spadeBitmapSmall; break;
                    }

                    Canvas pipCanvas = layout.canvas;

                    Bitmap source;
                    // Every jack, queen and king index (c % 13 of 9, 10 or 11) is a key. Those
                    // cards get a picture instead of pips, and the rank switch below never sees
                    // those ranks.
                    if(PipLayout.pictureMap.containsKey(c))
                    {
                        int resourceId = (int)PipLayout.pictureMap.get(c);

                        // loadScaledBitmap stretches the picture to the panel's exact size,
                        // 133×358 for a 400-tall card, without keeping its aspect ratio. In this
                        // branch nothing is drawn on resultBitmap.
                        source = layout.loadScaledBitmap(layout.context, resourceId);
                    }
                    else
                    {
                        // Clean
                        pipCanvas.drawColor(Color.WHITE);

                        Rect rectNew = new Rect
                        (
                            0, 0
                            , pipCanvas.getWidth(), pipCanvas.getHeight()
                        );

                        // Draw card body
                        int fillColor = 0xffC1C1C1;
                        layout.paint.setColor(fillColor);
                        layout.paint.setAntiAlias(true);
                        layout.paint.setFilterBitmap(true);
                        layout.paint.setDither(true);
                        // This opaque rectangle covers the whole panel, so the panel background is
                        // the grey fill. layout.paint has no shader, so the colour applies as set.
                        pipCanvas.drawRect(rectNew, layout.paint);

                        // Draw proportionate pips
                        switch (c % 13)
                        {
                            // Ace: a single face-size suit image, centred. For a 133×358 panel
                            // faceSize is 133, so it sits at x 0, y (358 − 133) / 2 = 112.5. Only
                            // this case switches pipBitmap to the large image.
                            case 12:
                            {
                                switch (c / 13)
                                {
                                    case 0 : layout.pipBitmap = layout.clubBitmapLarge; break;
                                    case 1 : layout.pipBitmap  = layout.diamondBitmapLarge; break;
                                    case 2 : layout.pipBitmap = layout.heartBitmapLarge; break;
                                    case 3 : layout.pipBitmap = layout.spadeBitmapLarge; break;
                                }
                                pipCanvas.drawBitmap
                                (
                                    layout.pipBitmap
                                    , (layout.width - layout.faceSize) * .5f
                                    , (layout.height - layout.faceSize) * .5f
                                    , layout.paint
                                );
                                break;
                            }
                            // Rank "2": the top-and-bottom pair.
                            case 0:
                            {
                                layout.drawTopPair();
                                break;
                            }
                            // Rank "3": one centred pip plus the pair. For the 133×358 panel the
                            // middle pip's top-left is (40, 152.5).
                            case 1:
                            {
                                pipCanvas.drawBitmap
                                (
                                    layout.pipBitmap
                                    , (layout.width - layout.pipSize) * .5f
                                    , (layout.height - layout.pipSize) * .5f
                                    , layout.paint
                                );
                                layout.drawTopPair();
                                break;
                            }
                            // Rank "4": the four corner pips.
                            case 2:
                            {
                                // Corners
                                layout.drawCorners();
                                break;
                            }
                            // Rank "5": the four corners plus the centre pip.
                            case 3:
                            {
                                // Corners
                                layout.drawCorners();
                                pipCanvas.drawBitmap
                                        (
                                            layout.pipBitmap
                                            , (layout.width - layout.pipSize) * .5f
                                            , (layout.height - layout.pipSize) * .5f
                                            , layout.paint
                                        );
                                break;
                            }
                            // Rank "6": the four corners plus the middle of each long side.
                            case 4:
                            {
                                // Corners and sides
                                layout.drawCornersAndSides();
                                break;
                            }
                            // Rank "7": the rank "6" layout plus one centred pip between the top
                            // row and the side pips.
                            case 5:
                            {
                                // Corners and sides
                                layout.drawCornersAndSides();
                                // The top y is 0.25·height − pipSize/4 + padding/2. For
                                // height 358, pipSize 53 and padding 13.3, that is 89.5 −
                                // 13.25 + 6.65 = 82.9.
                                float iconHalfSize = layout.pipSize * .5f;
                                pipCanvas.drawBitmap
                                        (
                                                layout.pipBitmap
                                        , (layout.width - layout.pipSize) * .5f
                                                , layout.height * .25f - iconHalfSize * .5f + layout.padding * .5f, layout.paint
                                        );
                                break;
                            }
                            // Rank "8": the rank "6" layout plus two centred pips, one above the
                            // middle and one below it.
                            case 6:
                            {
                                // Corners and sides
                                layout.drawCornersAndSides();
                                float iconHalfSize = layout.pipSize * .5f;
                                pipCanvas.drawBitmap
                                        (
                                                layout.pipBitmap
                                                , (layout.width - layout.pipSize) * .5f
                                                , layout.height * .25f - iconHalfSize * .5f + layout.padding * .5f
                                                , layout.paint
                                        );
                                // This pip's centre (0.75·H − pipSize/4 − padding/2) mirrors
                                // the upper pip's centre about H/2, so the pair is symmetric.
                                pipCanvas.drawBitmap
                                        (
                                                layout.pipBitmap
                                                , (layout.width - layout.pipSize) * .5f
                                                , layout.height * .75f - iconHalfSize * 1.5f - layout.padding * .5f
                                                , layout.paint
                                        );
                                break;
                            }
                            // Rank "9": the corners, two pips per side at 40% and 60% of the
                            // height, and one centred pip at 25%. For height 358 and pipSize 53,
                            // the side pips' tops are at 116.7 and 188.3 and the centre pip's top
                            // is at 63.
                            case 7:
                            {
                                // Corners
                                layout.drawCorners();
                                float iconHalfSize = layout.pipSize * .5f;
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.padding
                                        , layout.height * .4f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.padding
                                        , layout.height * .6f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.width - layout.pipSize - layout.padding
                                        , layout.height * .4f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.width - layout.pipSize - layout.padding
                                        , layout.height * .6f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , (layout.width - layout.pipSize) * .5f
                                        , layout.height * .25f - iconHalfSize
                                        , layout.paint
                                );
                                break;
                            }
                            // Rank "10": the rank "9" layout plus a centred pip at 75%, whose top
                            // is 268.5 − 26.5 = 242. Cases 9 to 11 are absent because those ranks
                            // take the picture branch above.
                            case 8:
                            {
                                // Corners
                                layout.drawCorners();
                                float iconHalfSize = layout.pipSize * .5f;
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.padding
                                        , layout.height * .4f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.padding
                                        , layout.height * .6f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.width - layout.pipSize - layout.padding
                                        , layout.height * .4f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , layout.width - layout.pipSize - layout.padding
                                        , layout.height * .6f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , (layout.width - layout.pipSize) * .5f
                                        , layout.height * .25f - iconHalfSize
                                        , layout.paint
                                );
                                pipCanvas.drawBitmap
                                (
                                        layout.pipBitmap
                                        , (layout.width - layout.pipSize) * .5f
                                        , layout.height * .75f - iconHalfSize
                                        , layout.paint
                                );
                                break;
                            }
                        }

                        // Update
                        source = layout.resultBitmap;
                    }


                    // Inset pip layout
                    canvas.drawBitmap(source, cardMetrics.cardWidth - cardMetrics.margin - cardMetrics.pipAreaWidth, cardMetrics.margin, cardMetrics.shapePaint);
                    // The panel was drawn at x = cardWidth − margin − pipAreaWidth, y = margin.
                    // For a 268×400 card that is (114, 21), so it spans x 114..247, one margin
                    // right of the rank column that ends at 93. It must be recycled only after
                    // that draw, because drawing a recycled bitmap throws.
                    source.recycle();

                    // Card body
                    int fillColor = 0xffC1C1C1;
                    cardMetrics.shapePaint.setColor(fillColor);
                    // The rank column is filled after the panel is placed. The two do not overlap
                    // (x 21..93 against 114..247 for a 268-wide card), so this order hides
                    // neither.
                    canvas.drawRect(cardMetrics.bounds, cardMetrics.shapePaint);

                    // Draw text
                    cardMetrics.textPaint.setTextAlign(Paint.Align.CENTER);
                    cardMetrics.textPaint.setTextSize(cardMetrics.textSize);
                    int cardColor = 0;
                    // The suit colour follows the same c / 13 order as the pip switch: red for
                    // diamonds and hearts, black for clubs and spades.
                    if(c / 13 == CardMetrics.clubSuitIndex) cardColor = CardMetrics.blackColor;
                    else if(c / 13 == CardMetrics.diamondSuitIndex) cardColor = CardMetrics.redColor;
                    else if(c / 13 == CardMetrics.heartSuitIndex) cardColor = CardMetrics.redColor;
                    else if(c / 13 == CardMetrics.spadeSuitIndex) cardColor = CardMetrics.blackColor;
                    cardMetrics.textPaint.setColor(cardColor);


                    if(c > 51)
                    {
                        cardMetrics.textPaint.setColor(CardMetrics.redColor);
                        int textOffset = cardMetrics.margin + cardMetrics.textSize;
                        canvas.drawText("J", cardMetrics.bounds.width() * .5f + cardMetrics.margin, textOffset, cardMetrics.textPaint);
                        textOffset += cardMetrics.textSize;
                        canvas.drawText("O", cardMetrics.bounds.width() * .5f + cardMetrics.margin, textOffset, cardMetrics.textPaint);
                        textOffset += cardMetrics.textSize;
                        canvas.drawText("K", cardMetrics.bounds.width() * .5f + cardMetrics.margin, textOffset, cardMetrics.textPaint);
                        textOffset += cardMetrics.textSize;
                        canvas.drawText("E", cardMetrics.bounds.width() * .5f + cardMetrics.margin, textOffset, cardMetrics.textPaint);
                        textOffset += cardMetrics.textSize;
                        canvas.drawText("R", cardMetrics.bounds.width() * .5f + cardMetrics.margin, textOffset, cardMetrics.textPaint);
                    }
                    else
                    {
                        // Rank name
                        canvas.drawText(cardMetrics.rankLabels[c % 13],
                                cardMetrics.bounds.width() * .5f + cardMetrics.margin, cardMetrics.margin + cardMetrics.textSize, cardMetrics.textPaint);

                        // Card picture
                        int suit = c / 13;
                        {
                            // The rank label above is centred at x = bounds.width() / 2 + margin =
                            // 57, with its baseline at margin + textSize = 85. The suit image
                            // below it is innerWidth square (72×72) and sits at (21, 93), right
                            // under the label's band.
                            Bitmap suitBitmap = null;
                            if(suit == CardMetrics.clubSuitIndex) suitBitmap = cardMetrics.clubBitmapLarge;
                            else if(suit == CardMetrics.diamondSuitIndex) suitBitmap = cardMetrics.diamondBitmapLarge;
                            else if(suit == CardMetrics.heartSuitIndex) suitBitmap = cardMetrics.heartBitmapLarge;
                            else if(suit == CardMetrics.spadeSuitIndex) suitBitmap = cardMetrics.spadeBitmapLarge;
                            canvas.drawBitmap(suitBitmap, cardMetrics.bounds.left, cardMetrics.bounds.top + cardMetrics.innerWidth, cardMetrics.shapePaint);
                        }
                    }

                    // Store card
                    cardFaces[c] = bitmap;
                }

                // The back is fitted into 268×400 for a 400-tall card while keeping its
                // proportions, so it may be narrower or shorter than the faces.
                cardBack = decodeScaledCard(R.drawable.card_back, cardWidth, height);
            }
        }

        // Small cards
        if(styleMode == 1)
        {
            // buildSmallDeck repeats the frame and clip steps with its own metrics and draws no
            // pip panel.
            buildSmallDeck(height);
        }
    }
}
