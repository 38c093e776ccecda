/*
 * Abstract 2D transform that resets, translates and maps points; transformRect applies one to a
 * FloatRect.
 */
package com.evnovo.gs.graphics;

public abstract class Transform
{
	public abstract void reset();
	public abstract void translate(float dx, float dy);
	public abstract void mapPoints(float[] dst, float[] src);
	public abstract float[] getValues();

	/**
	 * Maps only two corners, in place. A flip or rotation can leave left greater than right.
	 */
	public static void transformRect(FloatRect rect, Transform transform)
	{
		// Two points as x,y pairs, (left, top) then (right, bottom); mapPoints takes dst first.
		float[] src = new float[] {rect.left, rect.top, rect.right, rect.bottom};
		float dst[] = new float[4];
		
		transform.mapPoints(dst, src);
		
		rect.left = dst[0];
		rect.top = dst[1];
		rect.right = dst[2];
		rect.bottom = dst[3];
	}
}
