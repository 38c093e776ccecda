/*
 * Background job that fetches one bitmap at the requested size through
 * BitmapManager.downloadBitmap and posts the result, which may be null, to a Handler. The image is
 * then set on that handler's thread rather than on the worker's.
 */
package com.evnovo.apps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class DownloadTask implements Runnable {

	final BitmapManager manager;
	private final String mUrl;
	private final int width, height;
	private final Handler mHandler;

	DownloadTask(BitmapManager manager, String url, int width, int height, Handler handler) {
		this.manager = manager;
		this.mUrl = url;
		this.width = width;
		this.height = height;
		this.mHandler = handler;
	}

	public final void run() {
		Bitmap bmp = this.manager.downloadBitmap(mUrl, width, height);
		Message message = Message.obtain();
		message.obj = bmp;

		this.mHandler.sendMessage(message);
	}
}
