/*
 * Abstract drawing backend: implementations keep a current color and text size, apply
 * translations, and draw pixel images, lines, rectangles and plain or aligned text.
 */
package com.evnovo.gs.graphics;

public abstract class Graphics
{
	/**
	 * Both code sets run 0, 1, 2, so an ALIGN_ value and the ANCHOR_ value at the same position
	 * are equal ints.
	 */
	public static int ALIGN_LEFT = 0;
	public static int ALIGN_CENTER = 1;
	public static int ALIGN_RIGHT = 2;
	public static int ANCHOR_START = 0;
	public static int ANCHOR_MIDDLE = 1;
	public static int ANCHOR_END = 2;

	public abstract int getColor();
	public abstract void setTextSize(float size);
	public abstract void setColor(int color);
	public abstract void translate(float dx, float dy);

	/**
	 * drawPixels places an image by its top-left corner, while drawPixelsTransformed positions it
	 * through a Transform instead.
	 */
	public abstract void drawPixels(PixelImage bitmap, float left, float top);
	public abstract void drawPixelsTransformed(PixelImage bitmap, Transform transform);
	public abstract void drawLine(Line line);
	public abstract void drawRect(FloatRect r);
	public abstract void fillRoundRect(FloatRect r, float rx, float ry);

	public abstract void drawText(String text, float x, float y);
	public abstract void drawTextAligned(String text, float x, float y, int align);
	public abstract float getTextSize();


}
