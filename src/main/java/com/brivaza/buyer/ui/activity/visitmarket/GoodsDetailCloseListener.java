/*
 * Confirm handler for a GoodsDetailActivity dialog that finishes the activity when the user
 * confirms.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.ui.dialog.AlertConfirmListener;

/**
 * 确认后关闭页面
 */
final class GoodsDetailCloseListener implements AlertConfirmListener {

	final GoodsDetailActivity activity;

	GoodsDetailCloseListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		activity.finish();
	}
}
