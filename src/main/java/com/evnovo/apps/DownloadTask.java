package com.evnovo.apps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class DownloadTask implements Runnable {

	final BitmapManager manager;
	private final String mUrl;
	private final int w, h;
	private final Handler mHandler;

	DownloadTask(BitmapManager manager, String url, int w, int h, Handler handler) {
		this.manager = manager;
		this.mUrl = url;
		this.w = w;
		this.h = h;
		this.mHandler = handler;
	}

	public final void run() {
		Bitmap bmp = this.manager.downloadBitmap(mUrl, w, h);
		Message message = Message.obtain();
		message.obj = bmp;

		this.mHandler.sendMessage(message);
	}
}
