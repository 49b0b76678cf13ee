/*
 * Sets a bitmap loaded for an album row, but only if the row's ImageView still carries the path
 * the load was started for.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

final class ImageLoadCallback implements ImageDisplayCallback {

    final AlbumAdapter adapter;

    ImageLoadCallback(AlbumAdapter albumadapter) {
    	adapter = albumadapter;
    }

    @Override
    public final void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView == null || bitmap == null) {
			Log.e(adapter.tag, "callback, bmp null");
			return;
		}
		// params[0] is the path that AlbumAdapter passed to ImageLoader2.display.
		String path = (String) params[0];
		// A mismatch means the view was recycled for another row while loading, so the stale
		// bitmap is dropped.
		if (path != null && path.equals((String) imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		} else {
			Log.e(adapter.tag, "callback, bmp not match");
		}
    }
}
