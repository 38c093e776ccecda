/*
 * Draws a player's profile card: alias, level, country with its flag image, and the profile text
 * wrapped inside a darker box. showPlayerInfo sets the player, resets the flag and country name,
 * looks up the country entry and starts an asynchronous flag download whose FlagBitmapCallback
 * later sets flagBitmap and redraws. onDraw reads only those fields, so it shows a loading line
 * until a player is set and simply omits the flag or country while they are missing. The width
 * field, updated in onSizeChanged, sizes the requested flag and places it at the right edge.
 */
package com.evnovo.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evnovo.game.CountryCatalog;
import com.evnovo.game.CountryFileLoader;
import com.evnovo.game.CountryEntry;
import com.evnovo.g.common.PlayerInfo;

import org.apache.commons.lang3.text.WordUtils;

public final class ProfileView extends View {
    PlayerInfo playerInfo;
    int width, height;
    Paint paint = new Paint();
    /**
     * Background and profile box colors are opaque ARGB values (alpha 0xFF).
     */
    int backgroundColor = 0xFF354C15;
    int profileColor = 0xFF302C11;


    Bitmap flagBitmap;
    String countryName;


    public ProfileView(final Context context, int w, int h) {
        super(context);

        width = w;
        height = h;
    }

    public final void showPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
        // Cleared before the lookup so a previous player's flag and country are never drawn next
        // to the new player's data.
        flagBitmap = null;
        countryName = null;

        if (playerInfo != null) {
            final Activity activity = (Activity) getContext();
            CountryCatalog countryRepository = new CountryFileLoader();
            countryRepository.loadEntries();
            CountryEntry entry = (CountryEntry) countryRepository.entries.get(playerInfo.country);

            if (entry != null) {
                String fileName = "flags/" + entry.code.toUpperCase() + ".png";
                String url;
                // Flag edge is 20% of the view width; above 100 px the 128 folder is used, else
                // the 64 one. Width 600 gives 120 and flags_128, width 400 gives 80 and flags_64.
                final float size = width * 0.2f;
                if (size > 100) {
                    url = "http://cdn.example/images/flags_128/";
                } else {
                    url = "http://cdn.example/images/flags_64/";
                }
                url = url + entry.code.toUpperCase() + ".png";


                FlagBitmapCallback flagBitmapCallback = new FlagBitmapCallback(this);
                ImageLoader.getInstance().display(url, flagBitmapCallback, (int) size, (int) size);

                countryName = entry.name;
            }
        }

        postInvalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {

        // Locals shadow the fields: text and boxes use the current view size, while the flag
        // position below uses the width field.
        int width = getWidth();
        int height = getHeight();

        paint.setColor(backgroundColor);
        canvas.drawRGB(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, width - 1, height - 1, paint);

        paint.setColor(Color.WHITE);
        // Text metrics scale with width: the font is 3% and the unit is 2%. Width 500 gives 15
        // px text and lines every 20 px (2*unit).
        final float fontHeight = 0.03f * width;
        paint.setTextSize(fontHeight);
        float unit = 0.02f * width;
        float left = unit;
        float top = unit * 2;
        if (playerInfo == null) {
            canvas.drawText("Loading profile... ", left, top, paint);
        } else {

            canvas.drawText("Name: " + playerInfo.alias, left, top, paint);
            top = top + unit * 2;
            canvas.drawText("Level: " + playerInfo.level, left, top, paint);
            // draw flag
            if (flagBitmap != null) {
                // Flag is right-aligned with a margin of one unit from the right and top edges.
                canvas.drawBitmap(flagBitmap, this.width - flagBitmap.getWidth() - left, left, null);
            }
            top = top + unit * 2;
            canvas.drawText("Country: ", left, top, paint);
            top = top + unit * 2;
            if (countryName != null) {
                canvas.drawText(countryName, left, top, paint);
            }

            // Three extra line steps leave room under the country name; with width 500 (unit 10)
            // the lines fall at y 20, 40, 60, 80 and the Profile label at 140.
            top = top + unit * 2 + unit * 2 + unit * 2;
            canvas.drawText("Profile:", left, top, paint);

            paint.setColor(profileColor);
            paint.setStyle(Paint.Style.FILL);
            // Box starts at the label's baseline, ends two units short of the right edge and one
            // unit above the bottom edge.
            canvas.drawRect(left, top, width - unit * 2, height - left, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);


            System.out.println("info.profile: " + playerInfo.profile);
            // Wraps at 48 characters. Each wrapped line is drawn one line step (2*unit) lower than the
            // last.
            String text = WordUtils.wrap(playerInfo.profile, 48);
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                top = top + unit * 2;
                canvas.drawText(line, left, top, paint);
            }


        }

    }

    @Override
    protected final void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        // Keeps the width field in step with the real size so the next flag request and the flag
        // placement follow layout changes.
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldW, oldH);
    }

}
