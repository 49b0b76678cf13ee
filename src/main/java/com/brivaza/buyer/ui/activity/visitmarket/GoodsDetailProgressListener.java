/*
 * Maps WebView loading states onto GoodsDetailActivity's page layout and loading dialog: show and
 * hide keep the content view visible, while an error switches to the error view with its message.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.util.WebProgressCallback;

/**
 * 显示进度条
 */
final class GoodsDetailProgressListener implements WebProgressCallback {

	final GoodsDetailActivity activity;

	GoodsDetailProgressListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void showProgress() {
		activity.pageLayout.showContent();
		// loadingDialog may be null, so all three methods check it before use.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public final void hideProgress() {
		activity.pageLayout.showContent();
		// isShowing is checked so dismiss only runs on a visible dialog.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public final void showError(String msg) {
		activity.pageLayout.showError(msg);
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
