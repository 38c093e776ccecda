/*
 * Mutable float rectangle given by its four edges, with width, height and a point test.
 */
package com.evnovo.gs.graphics;

public final class FloatRect
{
	public float left;
	public float top;
	public float right;
	public float bottom;

	public FloatRect() {}

	public FloatRect(float l, float t, float r, float b)
	{
		left = l;
		top = t;
		right = r;
		bottom = b;
	}

	public final float getWidth()
	{
		// Negative when right lies left of left, as after a flipping transform; contains then
		// rejects every point.
		return right - left;
	}

	/**
	 * Empty or inverted rects contain nothing. Right and bottom edges are excluded, so x = 10 is
	 * outside (0,0,10,10).
	 */
	public final boolean contains(float x, float y)
	{
		return (left < right) && (top < bottom) && x >= left && x < right && y >= top && y < bottom;
	}

	public final float getHeight()
	{
		return bottom - top;
	}

	@Override
	public final String toString()
	{
		return "RectF(" + left + ", " + top + ", "
						   + right + ", " + bottom + ")";
	}
}
