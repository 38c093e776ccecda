/*
 * An enum singleton. loadBitmap checks the URL cache first; on a miss it shows the placeholder and
 * queues a DownloadTask on the pool, with an ImageHandler to deliver the result. downloadBitmap
 * fetches, scales and caches. Cache entries are soft references, so the runtime may reclaim them
 * under memory pressure, and a later request then downloads again.
 */
package com.evnovo.apps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads app logos into ImageViews on a pool of five threads and caches scaled copies by URL. A
 * view shows the placeholder until its last requested URL arrives.
 */
public enum BitmapManager {
	INSTANCE;

	/**
	 * Keyed by URL alone, not size, so a bitmap cached at one size is returned as is when the same
	 * URL is later asked for at another size.
	 */
	private final Map cache = Collections.synchronizedMap(new HashMap());
	private final ExecutorService pool = Executors.newFixedThreadPool(5);
	/** Each view mapped to the URL it last asked for; ImageHandler delivers only that one. */
	final Map imageViews = Collections.synchronizedMap(new WeakHashMap());
	Bitmap placeholder;

	/**
	 * Returns null when the URL cannot be read.
	 */
	final Bitmap downloadBitmap(String url, int width, int height) {
		try (InputStream in = (InputStream) new URL(url).getContent()) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			cache.put(url, new SoftReference(scaled));
			return scaled;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Call on the UI thread: the handler that delivers the bitmap is bound to it.
	 */
	public final void loadBitmap(String url, ImageView imageView, int width, int height) {
		// Recorded before the cache check, so a late download for an older URL of this view is not
		// shown over this request.
		imageViews.put(imageView, url);
		SoftReference ref = (SoftReference) cache.get(url);
		// A cleared soft reference counts as a miss and triggers a fresh download.
		Bitmap bitmap = ref == null ? null : (Bitmap) ref.get();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(placeholder);
			pool.submit(new DownloadTask(this, url, width, height, new ImageHandler(this, imageView, url)));
		}
	}
}
