/*
 * AWT image loader that downloads on a pool of five threads, scales each image to the requested
 * size and hands it to an ImageCallback. Scaled images are kept per URL behind SoftReferences,
 * which the garbage collector may clear. load serves a surviving image at once on the caller's
 * thread; otherwise it submits a LoadTask, which calls downloadScaled and checks pendingUrls
 * before delivering.
 */
package com.evnovo.imagecache;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BitmapCache {

	/**
	 * Delivered by LoadTask in place of a failed download.
	 */
	BufferedImage fallbackImage;
	// Latest URL requested by each callback; stale downloads are not delivered.
	Map pendingUrls = Collections.synchronizedMap(new WeakHashMap());
	private static BitmapCache instance;
	/**
	 * Keyed by URL only, so a later request for the same URL at another size gets the size cached
	 * first.
	 */
	private final Map softCache = Collections.synchronizedMap(new HashMap());
	private final ExecutorService executor = Executors.newFixedThreadPool(5);

	private BitmapCache() {

	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}

		return instance;
	}

	/**
	 * Scales each axis on its own, so aspect ratio is not kept: a 100 by 50 image at 40 by 40 uses
	 * factors 0.4 and 0.8. Returns null on unreadable data or I/O errors; only successes are
	 * cached.
	 */
	final BufferedImage downloadScaled(String url, int width, int height) {
		try {

			final BufferedImage oldImage = ImageIO.read(new URL(url));
			// No registered reader could decode the data.
			if (oldImage == null) {
				return null;
			}
			AffineTransform tx = AffineTransform.getScaleInstance((double) width / oldImage.getWidth(),
					(double) height / oldImage.getHeight());
			AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
			// A decoded image of a custom type (gray with alpha, 16-bit PNGs) is scaled into ARGB.
			BufferedImage scaledImage = new BufferedImage(width, height,
					oldImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : oldImage.getType());
			scaledImage = op.filter(oldImage, scaledImage);
			softCache.put(url, new SoftReference(scaledImage));
			return scaledImage;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final void load(String url, ImageCallback callback, int width, int height) {
		// Recorded before the lookup, so a newer load for the same callback supersedes any
		// download still in flight.
		pendingUrls.put(callback, url);
		// A cleared SoftReference yields null and falls through to a fresh download.
		BufferedImage cached = softCache.containsKey(url) ? (BufferedImage) ((SoftReference) softCache.get(url)).get()
				: null;
		if (cached != null) {
			callback.onImageLoaded(cached);
		} else {
			executor.submit(new LoadTask(this, url, width, height, callback));
		}
	}
}
