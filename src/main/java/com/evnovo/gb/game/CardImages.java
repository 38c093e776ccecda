/*
 * Converts card bitmaps into PixelImage textures: 52 faces and one back, each with red and blue
 * swapped per pixel. cardBitmaps must hold at least 52 bitmaps, and both fields must be set before
 * either getter is called. Each getter call builds new textures.
 */
package com.evnovo.gb.game;

import android.content.Context;
import android.graphics.Bitmap;

import com.evnovo.cards.CardDeck;
import com.evnovo.gs.graphics.PixelImage;
import com.evnovo.gs.graphics.IntBitmap;

/**
 * Holds the card face and back bitmaps that RoomSetupThread provides, and converts them to PixelImage
 * textures.
 */
public final class CardImages {

	Bitmap[] cardBitmaps;
	Bitmap backBitmap;

	CardDeck loader;

	public CardImages(Context context) {
		loader = new CardDeck(context);
	}

	public final PixelImage[] getCardTextures() {
		PixelImage[] result = new PixelImage[52];
		for (int i = 0; i < result.length; i++) {
			result[i] = convertToTexture(cardBitmaps[i]);
		}
		return result;
	}

	public final PixelImage getBackTexture() {
		return convertToTexture(backBitmap);
	}

	private static PixelImage convertToTexture(Bitmap bmp) {

		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		
		// Shift amounts for the packed ARGB ints that Bitmap.getPixels returns, with alpha in the
		// top byte and blue in the lowest.
		int red = 16;
		int green = 8;
		int blue = 0;
		int alpha = 24;

		int[] pixels = new int[bmpWidth * bmpHeight];
		// A stride equal to the width packs the rows with no gaps, so pixel (x, y) is at y * width
		// + x. After the swap, 0xFF112233 becomes 0xFF332211.
		bmp.getPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
		
		// swap the red and blue channels (ARGB -> ABGR)
		for(int i=0; i<pixels.length; i++)
			pixels[i] = ((pixels[i]>>red)&0xFF)<<0 |
						((pixels[i]>>green)&0xFF)<<8 |
						((pixels[i]>>blue)&0xFF)<<16 |
						((pixels[i]>>alpha)&0xFF)<<24 ;

		PixelImage bitmap = new IntBitmap(bmpWidth, bmpHeight);
		bitmap.setPixels(pixels);
		return bitmap;
	}

}
