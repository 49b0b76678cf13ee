/*
 * Fades in each loaded image the first time its URI is shown in this process, and later loads of
 * the same URI appear without animation.
 */
package com.brivaza.buyer.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends SimpleImageLoadingListener {

	//静态记录所有的uri
	static final List<String> loadedUris =
			Collections.synchronizedList(new LinkedList<String>());

	FadeInImageListener() {
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// The URI list is static, so "first" means first for any listener since the class was
			// loaded; a null bitmap leaves the URI unrecorded.
			boolean firstDisplay = !loadedUris.contains(uri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 2000);
				loadedUris.add(uri);
			}
		}
	}
}
