/*
 * Long-press handler for the goods detail WebView that opens the save-image menu when the press
 * lands on an image.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.webkit.WebView;

/**
 * 长按网页中的图片
 */
final class GoodsDetailImageLongClickListener implements OnLongClickListener {

	final GoodsDetailActivity activity;

	GoodsDetailImageLongClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		// For IMAGE_TYPE hits, getExtra carries the image URL; other hit types are ignored.
		final WebView.HitTestResult result = activity.webView.getHitTestResult();
		if (result != null && result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
			activity.showSaveImageMenu(result.getExtra());
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
