/*
 * PixelImage backed by a public int array of colors plus its width and height.
 */
package com.evnovo.gs.graphics;

public final class IntBitmap extends PixelImage
{
	/**
	 * Stores only the size; pixels stays null until setPixels is called.
	 */
	public IntBitmap(int w, int h)
	{
		width = w;
		height = h;
	}

	@Override
	public final void setPixels(int[] pixels)
	{
		// Keeps the caller's array itself, so later writes by either side are shared.
		this.pixels = pixels;
	}

	@Override
	public final int[] getPixels()
	{
		return pixels;
	}

	@Override
	public final int getWidth()
	{
		return width;
	}

	@Override
	public final int getHeight()
	{
		return height;
	}

	public int width;
	public int height;
	public int pixels[];
}
