/*
 * Loads album thumbnails for AlbumActivity with a soft-reference cache keyed by local path or URL.
 * display serves a cached bitmap at once; otherwise it clears the view and starts an
 * ImageLoadThread, which decodes, calls putCache and posts the result back through handler.
 * decodeSampledFile shrinks images so both sides fit within 256 pixels.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 加载图片
 */
public final class ImageLoader2 {

	public Handler handler;

	final AlbumActivity activity;

	public final String tag;

	/**
	 * Soft references let bitmaps be reclaimed under memory pressure. A cleared entry is loaded
	 * again. Load threads write it while the UI thread reads it.
	 */
	private ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache;

	public ImageLoader2(AlbumActivity activity) {
		this.activity = activity;
		// new Handler() binds to the looper of the constructing thread, so the loader must be
		// built on the UI thread for posted display tasks to run there.
		this.handler = new Handler();
		this.tag = this.getClass().getSimpleName();
		bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	}

	/**
	 * 按2的幂缩小，直到宽高都不超过256
	 */
	public static Bitmap decodeSampledFile(String filePath) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				new File(filePath)));
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, op);
		bis.close();
		int i = 0;
		// Finds the smallest power of two that brings both sides to 256 or less; for 1000x600, i=1
		// gives 500x300, still too large, and i=2 gives 250x150, so inSampleSize is 4.
		while (op.outWidth >> i > 256 || op.outHeight >> i > 256) {
			i++;
		}
		// The stream is reopened because the bounds pass consumed and closed the first one.
		bis = new BufferedInputStream(new FileInputStream(
				new File(filePath)));
		op.inSampleSize = (int) Math.pow(2, i);
		op.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeStream(bis, null, op);
		} finally {
			bis.close();
		}
	}

	/**
	 * 加载本地的图片
	 * 
	 * @param iv
	 *            显示图片的控件
	 */
	public final void display(ImageView iv, String localPath, String negUrl,
			ImageDisplayCallback callback) {
		if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(negUrl)) {
			Log.e(tag, "no paths pass in");
		} else {
			String key;
			boolean fromLocal = true;
			// localPath wins over negUrl as both cache key and source.
			if (!TextUtils.isEmpty(localPath)) {
				fromLocal = true;
				key = localPath;
			} else if (!TextUtils.isEmpty(negUrl)) {
				fromLocal = false;
				key = negUrl;
			} else {
				return;
			}
			if (bitmapCache.containsKey(key)) {
				// A key whose soft reference has been cleared falls through to a reload.
				Bitmap thumb = bitmapCache.get(key).get();
				if (thumb != null) {
					if (callback != null) {
						callback.onImageLoaded(iv, thumb, negUrl);
					}
					iv.setImageBitmap(thumb);
					Log.d(tag, "hit cache");
					return;
				}
			}
			iv.setImageBitmap(null);
			new ImageLoadThread(this, fromLocal, localPath, negUrl, key,
					callback, iv).start();
		}
	}

	public final void putCache(String key, Bitmap value) {
		if (!TextUtils.isEmpty(key) && value != null) {
			bitmapCache.put(key, new SoftReference<Bitmap>(value));
		}
	}
}
