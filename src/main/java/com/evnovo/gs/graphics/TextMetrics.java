package com.evnovo.gs.graphics;

public abstract class TextMetrics
{
	public abstract float getAscent();
	public abstract float getDescent();
	/**
	 * Line height is an int, while ascent and descent are floats.
	 */
	public abstract int getLineHeight();
}
