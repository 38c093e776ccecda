/*
 * Worker submitted by BitmapCache.load: it downloads and scales one image on a pool thread and
 * delivers it to the callback from that same thread. Callbacks must therefore accept being called
 * off the caller's thread.
 */
package com.evnovo.imagecache;

import java.awt.image.BufferedImage;

final class LoadTask implements Runnable {
	final BitmapCache cache;
	private final String url;
	private final int width, height;
	private final ImageCallback callback;

	LoadTask(BitmapCache cache, String url, int width, int height, ImageCallback callback) {
		this.cache = cache;
		this.url = url;
		this.width = width;
		this.height = height;
		this.callback = callback;
	}

	public final void run() {
		final BufferedImage scaled = cache.downloadScaled(url, width, height);

		// Deliver only if the callback still waits for this URL.
		String requestedUrl = (String) cache.pendingUrls.get(callback);
		if ((requestedUrl != null) && (requestedUrl.equals(url))) {
			if (scaled != null) {
				callback.onImageLoaded(scaled);
			} else {
				callback.onImageLoaded(cache.fallbackImage);
			}
		}
	}
}
