/*
 * Mutable 3D point with float coordinates; the two-argument constructor sets z to zero.
 */
package com.evnovo.gs.graphics;

public final class Point
{
	public float x;
	public float y;
	public float z;
	
	public Point() {}
	
	public Point(float _x, float _y)
	{
		x = _x;
		y = _y;
		z = 0;
	}
}
