/*
 * Draws the engine's Graphics calls onto an Android Canvas. Every instance shares one static
 * Paint, so color, text size, alignment and style set through one object carry over to all others,
 * and each new instance resets antialiasing and stroke style. Shapes draw as outlines unless a
 * method switches the style for its own call. Pixel images are copied into a fresh ARGB_8888
 * bitmap on every draw.
 */
package com.evnovo.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.evnovo.gs.graphics.PixelImage;
import com.evnovo.gs.graphics.Graphics;
import com.evnovo.gs.graphics.Line;
import com.evnovo.gs.graphics.Transform;
import com.evnovo.gs.graphics.FloatRect;

import java.nio.IntBuffer;

public final class CanvasGraphics extends Graphics
{
	/**
	 * Static, so the constructor's settings also apply to instances made earlier.
	 */
	static Paint paint = new Paint();
	Canvas canvas;
	
	/**
	 * Alignment codes read by drawTextAligned; any other value keeps the alignment left by the
	 * previous text call.
	 */
	public static int ALIGN_CENTER2 = 0;
	public static int ALIGN_LEFT2	= 1;
	public static int ALIGN_RIGHT2	= 2;

	public CanvasGraphics( Canvas canvas )
	{
		paint.setAntiAlias( true );
		paint.setStyle( Style.STROKE );
		this.canvas = canvas;
	}
	
	@Override
	public final int getColor( )
	{
		return paint.getColor();
	}
	
	@Override
	public final void setTextSize( float size )
	{
		paint.setTextSize( size );
	}
	
	/**
	 * Translations accumulate: two translate(10, 0) calls shift later drawing by 20.
	 */
	@Override
	public final void translate( float dx, float dy )
	{
		canvas.translate( dx, dy );
	}
	
	@Override
	public final void setColor( int color )
	{
		paint.setColor( color );
	}


	@Override
	public final void drawPixels( PixelImage bitmap, float x, float y )
	{
		// Copies the image's int array into a new bitmap of the image's size and draws it with its
		// top-left corner at x, y; the array needs at least width times height entries, e.g. 12
		// for a 4 by 3 image.
		int w 				= bitmap.getWidth();
		int h 				= bitmap.getHeight();
		int pixels[]		= bitmap.getPixels();
		Bitmap androidBitmap 	= Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
		IntBuffer buffer 	= IntBuffer.wrap( pixels );
		androidBitmap.copyPixelsFromBuffer( buffer );
		canvas.drawBitmap( androidBitmap, x, y, paint );
	}
	
	@Override
	public final void drawPixelsTransformed( PixelImage bitmap, Transform transform )
	{
		// Same copy as drawPixels, but the transform's nine values are loaded into an Android
		// Matrix that places the bitmap, so it can be moved, scaled or rotated.
		float[] mat 		= transform.getValues();
		Matrix matrix 		= new Matrix();
		matrix.setValues( mat );
		int w 				= bitmap.getWidth();
		int h 				= bitmap.getHeight();
		int[] pixels		= bitmap.getPixels();
		Bitmap androidBitmap 	= Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
		IntBuffer buffer 	= IntBuffer.wrap( pixels );
		androidBitmap.copyPixelsFromBuffer( buffer );
		canvas.drawBitmap( androidBitmap, matrix, paint );
	}
	
	@Override
	public final void drawLine( Line line )
	{
		canvas.drawLine( line.start.x, line.start.y, line.end.x, line.end.y, paint );
	}
	
	@Override
	public final void drawRect( FloatRect rect )
	{
		canvas.drawRect( rect.left, rect.top, rect.right, rect.bottom, paint );
	}

	/**
	 * Fills a rectangle with corner radii rx and ry, then restores stroke style so later
	 * shapes draw as outlines.
	 */
	@Override
	public final void fillRoundRect( FloatRect rect, float rx, float ry )
	{
		paint.setStyle( Style.FILL );
		RectF rectf = new RectF( rect.left, rect.top, rect.right, rect.bottom );
		canvas.drawRoundRect( rectf, rx, ry, paint );
		paint.setStyle( Style.STROKE );
	}

	@Override
	public final void drawText( String string, float x, float y )
	{
		// Reset here so plain text after an aligned call starts at x again.
		paint.setTextAlign( Align.LEFT );
		canvas.drawText( string, x, y, paint );
	}

	@Override
	public final void drawTextAligned( String text, float x, float y, int align )
	{
		// Each check runs, but the codes differ, so at most one sets the alignment.
		if( align == ALIGN_RIGHT2 )
			paint.setTextAlign( Align.RIGHT );
		if( align == ALIGN_LEFT2 )
			paint.setTextAlign( Align.LEFT );
		if( align == ALIGN_CENTER2 )
			paint.setTextAlign( Align.CENTER );
		
		canvas.drawText( text, x, y, paint );
	}

	@Override
	public final float getTextSize()
	{
		return paint.getTextSize();
	}
}
