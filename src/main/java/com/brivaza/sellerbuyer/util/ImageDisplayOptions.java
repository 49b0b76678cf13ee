package com.brivaza.sellerbuyer.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Rounded corners for ImageLoader2.displayImage.
 */
public final class ImageDisplayOptions {

	private final int cornerRadius;

	/** Corners of the given radius in pixels. */
	public ImageDisplayOptions(int cornerRadius) {
		this.cornerRadius = Math.max(0, cornerRadius);
	}

	/** A circle for the view's fixed layout width (square corners if the width is not fixed). */
	public ImageDisplayOptions(ImageView view) {
		this(radiusFor(view));
	}

	private static int radiusFor(ImageView view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return params == null ? 0 : params.width / 2;
	}

	/** The base options with these corners. */
	DisplayImageOptions build(DisplayImageOptions base) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		if (base != null) {
			builder.cloneFrom(base);
		}
		return builder.displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
	}
}
