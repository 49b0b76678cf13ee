/*
 * Runnable posted to ImageLoader2's handler that passes a finished ImageLoadThread's bitmap, with
 * its view and URL, to the display callback.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;

/**
 * 显示的task
 */
final class ThumbDisplayTask implements Runnable {

	final ImageLoadThread thread;
	private final ImageDisplayCallback callback;
	private final ImageView view;
	private final String url;

	ThumbDisplayTask(ImageLoadThread thread, ImageDisplayCallback callback,
			ImageView view, String url) {
		this.thread = thread;
		this.callback = callback;
		this.view = view;
		this.url = url;
	}

	@Override
	public final void run() {
		// The bitmap is read from the thread when this runs, after decoding has finished.
		callback.onImageLoaded(view, thread.bitmap, url);
	}
}
