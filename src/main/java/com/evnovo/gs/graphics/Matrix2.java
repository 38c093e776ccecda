package com.evnovo.gs.graphics;

public abstract class Matrix2
{
	public abstract void reset();
	public abstract void translate(float dx, float dy);
	public abstract void mapPoints(float[] dst, float[] src);
	public abstract float[] getValues();

	/**
	 * Maps only two corners, in place. A flip or rotation can leave left greater than right.
	 */
	public static void transformRect(Rect2 r, Matrix2 m)
	{
		float[] src = new float[] {r.left, r.top, r.right, r.bottom};
		float dst[] = new float[4];
		
		m.mapPoints(dst, src);
		
		r.left = dst[0];
		r.top = dst[1];
		r.right = dst[2];
		r.bottom = dst[3];
	}
}
