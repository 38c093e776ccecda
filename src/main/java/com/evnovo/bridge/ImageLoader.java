/*
 * Loads remote images for callbacks, scaled to a requested size, and keeps each result in a shared
 * synchronized map of soft references keyed by URL. display first records which URL a callback now
 * waits for. It then answers at once from the cache, or gives the placeholder and hands the
 * download to a five-thread pool as an ImageTask. That task calls downloadBitmap and checks
 * pendingCallbacks before delivering, so a callback reused for another URL gets only its latest
 * image.
 */
package com.evnovo.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader
{
	/**
	 * Values are SoftReferences, so an entry can stay in the map after its bitmap was reclaimed;
	 * display then treats it as a miss.
	 */
	private final Map bitmapCache;
	private final ExecutorService executor;
	/**
	 * Maps each callback to the URL it last asked for; weak keys let a callback nobody else holds
	 * drop out of the map.
	 */
	Map pendingCallbacks = Collections.synchronizedMap( new WeakHashMap() );
	private static ImageLoader instance;
	/**
	 * Handed to callbacks while a download runs and when ImageTask gets no bitmap back.
	 */
	Bitmap placeholder;
	
	/**
	 * Runs on a pool thread: opens the URL content as a stream, decodes it, scales it to width by
	 * height with filtering and caches the scaled bitmap before returning it; a malformed URL or
	 * I/O failure returns null and caches nothing.
	 */
	final  Bitmap downloadBitmap( String url, int width, int height )
	{
		try ( InputStream in = (InputStream) new URL( url ).getContent() )
		{
			Bitmap decoded = BitmapFactory.decodeStream( in );
			Bitmap scaled = Bitmap.createScaledBitmap( decoded, width, height, true );
			bitmapCache.put( url, new SoftReference( scaled ) );
			return scaled;
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static ImageLoader getInstance()
	{
		if( instance == null )
		{
			instance = new ImageLoader();
		}
		return instance;
	}

	private ImageLoader()
	{
		bitmapCache 	= Collections.synchronizedMap( new HashMap() );
		executor 		= Executors.newFixedThreadPool( 5 );
	}

	public final void display( String url, ImageCallback callback, int width, int height )
	{
		// Recorded before the cache lookup, so a task still running for an older URL of this
		// callback no longer delivers.
		pendingCallbacks.put( callback, url );
		Bitmap bitmap 	= null;

		if( bitmapCache.containsKey( url ))
		{
			final SoftReference ref = (SoftReference) bitmapCache.get( url );
			bitmap = (Bitmap) ref.get();
		}

		if ( bitmap != null )
		{
			callback.onImageLoaded( bitmap );
		}
		else
		{
			// show the placeholder until the download finishes
			callback.onImageLoaded( placeholder );
			executor.submit( new ImageTask( this, url, width, height, callback ));
		}
	}
}
