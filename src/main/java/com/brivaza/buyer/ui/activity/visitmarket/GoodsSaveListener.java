/*
 * Download listener for saving a detail-page image: it toasts on start, has the activity scan the
 * saved file on success, toasts on failure, and unlocks the share transaction after either
 * outcome.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.net.DownloadListener;

/**
 * 保存图片回调
 */
final class GoodsSaveListener implements DownloadListener {

	final GoodsDetailActivity activity;

	GoodsSaveListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showToast("正在保存图片...");
	}

	@Override
	public final void onSuccess() {
		activity.scanSavedImage();
		activity.unlockShareTransaction();
	}

	@Override
	public final void onFailure() {
		activity.showToast("保存失败");
		activity.unlockShareTransaction();
	}

	@Override
	public final void onProgress(int precentage) {
	}

	@Override
	public final void onCancel() {
	}
}
