package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.StreamUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static facade over Universal-Image-Loader. init must run first (AppManager does it after
 * configuring the loader); the options given there are the defaults of every call.
 */
public final class ImageLoader2 {

	private static ImageLoader loader;
	private static DisplayImageOptions defaultOptions;

	private ImageLoader2() {
	}

	public static void init(ImageLoader imageLoader, DisplayImageOptions options) {
		loader = imageLoader;
		defaultOptions = options;
	}

	/** A row without a picture passes no view (FootMarkAdapter's market rows): nothing to show then. */
	public static void displayImage(String url, ImageView view) {
		if (view != null) {
			loader.displayImage(url, view, defaultOptions);
		}
	}

	/** Shows the drawable resource while loading, for an empty url and on failure. */
	public static void displayImage(String url, ImageView view, int placeholderRes) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		if (defaultOptions != null) {
			builder.cloneFrom(defaultOptions);
		}
		builder.showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes);
		loader.displayImage(url, view, builder.build());
	}

	public static void displayImage(String url, ImageView view, ImageDisplayOptions options) {
		loader.displayImage(url, view, options.build(defaultOptions));
	}

	public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
		loader.displayImage(url, view, options);
	}

	/** Rounded corners of the given radius in pixels. */
	public static void displayRoundImage(String url, ImageView view, int radius) {
		displayImage(url, view, new ImageDisplayOptions(radius));
	}

	/** Loads the image into the caches without showing it. */
	public static void loadImage(String url) {
		loader.loadImage(url, defaultOptions, null);
	}

	/** Stores the bitmap the view shows in the disk cache under url. */
	public static void cacheImage(String url, ImageView view) {
		Drawable drawable = view.getDrawable();
		if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null || url == null) {
			return;
		}
		try {
			loader.getDiskCache().save(url, ((BitmapDrawable) drawable).getBitmap());
		} catch (IOException e) {
			LogUtils.warn("ImageLoader2", "cache failed: " + e.getMessage());
		}
	}

	/** Copies the disk-cached image of url to path; false if it is not cached or cannot be copied. */
	public static boolean saveCachedImage(String url, String path) {
		File cached = DiskCacheUtils.findInCache(url, loader.getDiskCache());
		if (cached == null || !cached.exists()) {
			return false;
		}
		File target = new File(path);
		File dir = target.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			return false;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(cached);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return true;
		} catch (IOException e) {
			LogUtils.warn("ImageLoader2", "save failed: " + e.getMessage());
			return false;
		} finally {
			StreamUtils.closeInput(in);
			StreamUtils.closeOutput(out);
		}
	}

	public static void clearMemory() {
		loader.clearMemoryCache();
	}

	/** Stops loading while the list is flung. */
	public static void pauseOnScroll(AbsListView view) {
		view.setOnScrollListener(new PauseOnScrollListener(loader, false, true));
	}
}
