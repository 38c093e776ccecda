/*
 * Contract for receiving a loaded image, or the fallback image, from BitmapCache.
 */
package com.evnovo.imagecache;

import java.awt.image.BufferedImage;

public interface ImageCallback {

	public abstract void onImageLoaded(BufferedImage image);
}
