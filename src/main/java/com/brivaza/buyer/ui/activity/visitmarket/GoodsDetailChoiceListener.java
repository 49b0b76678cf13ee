/*
 * Handles the image action menu for a long-pressed image in GoodsDetailActivity, remembering the
 * image URL the menu was opened for.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.ui.dialog.ItemSelectListener;

/**
 * 图片操作选择回调，第一项为保存图片
 */
final class GoodsDetailChoiceListener implements ItemSelectListener {

	final GoodsDetailActivity activity;

	private final String url;

	GoodsDetailChoiceListener(GoodsDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onItemSelected(int pos) {
		// Only index 0, the save option, acts; other choices do nothing.
		if (pos == 0) {
			activity.saveImage(url);
		}
	}
}
