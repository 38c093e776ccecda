package com.evnovo.bridge;

import android.graphics.Bitmap;

/**
 * Receives a bitmap from ImageLoader: the placeholder first, then the loaded image.
 */
public interface ImageCallback {
	void onImageLoaded(Bitmap bitmap);
}
