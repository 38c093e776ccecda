/*
 * Receives a downloaded bitmap on the handler's thread and puts it into one ImageView. It does so
 * only while that view's latest request in manager.imageViews is still this URL; otherwise the
 * result is dropped. A null bitmap shows the manager's placeholder instead.
 */
package com.evnovo.apps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler extends Handler {

	final BitmapManager manager;
	private final ImageView mImageView;
	private final String mUrl;

	ImageHandler(BitmapManager manager, ImageView imageView, String url) {
		this.manager = manager;
		mImageView = imageView;
		mUrl = url;
	}

	public final void handleMessage(Message message) {
		String requestedUrl = (String) manager.imageViews.get(mImageView);
		if ((requestedUrl != null) && (requestedUrl.equals(mUrl))) {
			if (message.obj != null) {
				mImageView.setImageBitmap((Bitmap) message.obj);
			} else {
				mImageView.setImageBitmap(this.manager.placeholder);
			}
		}
	}
}
