/*
 * Static front for one shared image loader. init stores the loader and default options and creates
 * a single fade-in listener. After that, display and displayRounded load URLs into image views
 * through them, so every image gets the first-time fade.
 */
package com.brivaza.buyer.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ImageDisplay {

	private static ImageLoader loader;

	private static ImageLoadingListener listener;

	private static DisplayImageOptions options;

	public static void init(ImageLoader loader, DisplayImageOptions options) {
		ImageDisplay.loader = loader;
		ImageDisplay.options = options;
		listener = new FadeInImageListener();
	}

	/**
	 * Uses the static loader, so init must run first.
	 */
	public static void display(String url, ImageView imageView) {
		loader.displayImage(url, imageView, options, listener);
	}

	public final static void displayRounded(String url, ImageView imageView) {
		// The radius is half the layout width, so a square 80 px view gets a 40 px radius and
		// shows as a circle; a fresh options object is built on every call.
		int size = imageView.getLayoutParams().width;
		DisplayImageOptions op = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.market_img_empty)
				.showImageForEmptyUri(R.drawable.market_img_empty)
				.showImageOnFail(R.drawable.market_img_empty).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(size / 2))
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		loader.displayImage(url, imageView, op, listener);
	}
}
