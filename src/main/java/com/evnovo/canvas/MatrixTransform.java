/*
 * Backs the engine's Transform with an Android Matrix, either new and identity or one handed in.
 */
package com.evnovo.canvas;

import android.graphics.Matrix;

import com.evnovo.gs.graphics.Transform;

public final class MatrixTransform extends Transform
{
	Matrix matrix;

	public MatrixTransform()
	{
		matrix = new Matrix();
	}
	
	public MatrixTransform( Matrix matrix )
	{
		this.matrix = matrix;
	}
	
	@Override
	public final void reset()
	{
		matrix.reset();
	}
	
	@Override
	public final void translate( float dx, float dy )
	{
		// setTranslate replaces the whole matrix with a pure translation, so calls do not add up
		// and any earlier scale or rotation is lost.
		matrix.setTranslate( dx, dy );
	};
	
	@Override
	public final void mapPoints( float[] dst, float[] src )
	{
		// Maps exactly two points, so src and dst each need at least four floats as x, y pairs.
		matrix.mapPoints( dst, 0, src, 0, 2 );
	}
	
	@Override
	public final float[] getValues()
	{
		float[] floats = new float[9];
		matrix.getValues( floats );
		return floats;
	}
}
