/*
 * Background thread that decodes one thumbnail for ImageLoader2, caches it, and hands it to the UI
 * thread through the loader's handler. A local file is decoded at full size from path and falls
 * back to a sampled decode of url; otherwise url is decoded sampled.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

/**
 * 线程加载图片
 */
final class ImageLoadThread extends Thread {

	Bitmap bitmap;

	final ImageLoader2 loader;

	private final boolean fromFile;

	private final String path;

	private final String url;

	private final String cacheKey;

	private final ImageDisplayCallback callback;

	private final ImageView view;

	ImageLoadThread(ImageLoader2 loader, boolean fromFile, String path,
			String url, String cacheKey, ImageDisplayCallback callback,
			ImageView view) {
		super();
		this.loader = loader;
		this.fromFile = fromFile;
		this.path = path;
		this.url = url;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (fromFile) {
				bitmap = BitmapFactory.decodeFile(path);
				if (bitmap == null) {
					bitmap = ImageLoader2.decodeSampledFile(url);
				}
			} else {
				bitmap = ImageLoader2.decodeSampledFile(url);
			}
		} catch (Exception e) {
		}
		if (bitmap == null) {
			// The placeholder is cached like a real thumbnail, so later displays of the same key
			// reuse it instead of decoding again.
			bitmap = AddImpressionActivity.placeholderBitmap;
		}
		Log.e(loader.tag, "-------thumb------" + bitmap);
		loader.putCache(cacheKey, bitmap);
		if (callback != null) {
			// Without a callback the bitmap is only cached; nothing sets it on the view.
			loader.handler.post(new ThumbDisplayTask(this, callback, view, url));
		}
	}
}
