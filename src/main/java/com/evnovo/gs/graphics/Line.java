/*
 * Mutable line segment held as two Point references, start and end.
 */
package com.evnovo.gs.graphics;

public final class Line
{
	public Point start;
	public Point end;
	
	public Line() {}

	public Line(Point s, Point e)
	{
		start = s;
		end = e;
	}
}
