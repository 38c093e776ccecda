/*
 * Abstract image whose pixels subclasses read and write and whose size they report.
 */
package com.evnovo.gs.graphics;

public abstract class PixelImage
{
	/**
	 * Pixels are held as one int array. Its size comes from getWidth and getHeight.
	 */
	public abstract void setPixels(int pixels[]);
	public abstract int[] getPixels();

	public abstract int getWidth();
	public abstract int getHeight();
}
