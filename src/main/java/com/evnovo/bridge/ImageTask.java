/*
 * Downloads one image on a pool thread and passes it to its callback, or the loader's placeholder
 * if the download returned null, but only while pendingCallbacks still maps that callback to this
 * task's url.
 */
package com.evnovo.bridge;

import android.graphics.Bitmap;

final class ImageTask implements Runnable
{
	final ImageLoader loader;
	private final int width;
	private final ImageCallback callback;
	private final String url;
	private final int height;

	ImageTask( ImageLoader loader, String url, int width, int height, ImageCallback callback )
	{
		this.loader 	= loader;
		this.url 		= url;
		this.width 		= width;
		this.height 	= height;
		this.callback 	= callback;
	}

	@Override
	public final void run()
	{
		Bitmap bitmap = loader.downloadBitmap( url, width, height );
		// Read after the download, so a display call made during it wins.
		String pendingUrl = (String) loader.pendingCallbacks.get( callback );
		// only deliver if the callback still waits for this url
		if ( pendingUrl!= null && pendingUrl.equals( url ) )
		{
			if ( bitmap != null )
			{
				callback.onImageLoaded( bitmap );
			}
			else
				callback.onImageLoaded( loader.placeholder );
		}
	}
}
