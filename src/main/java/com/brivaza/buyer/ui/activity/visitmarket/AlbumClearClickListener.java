/*
 * Clear-button handler for AlbumActivity that empties the shared ItemRegistry item list and then
 * closes the screen.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.buyer.util.ItemRegistry;

/**
 * 清除按钮回调
 */
final class AlbumClearClickListener implements OnClickListener {

	final AlbumActivity activity;

	AlbumClearClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	AlbumClearClickListener(AlbumActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		// The list is static, so clearing it affects every reader of ItemRegistry.items, not only
		// this activity.
		ItemRegistry.items.clear();
		activity.finish();
	}
}
