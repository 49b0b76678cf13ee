/*
 * Maps web page load events onto the forum screen's content layout and its optional loading
 * dialog.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.sellerbuyer.util.WebProgressCallback;

final class ForumWebProgressListener implements WebProgressCallback { final ForumActivity activity;

	ForumWebProgressListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void showProgress() {
		activity.contentLayout.showContent();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public final void showError(String error) {
		activity.contentLayout.showError(error);
		// Dismiss runs only on a dialog that is showing, so an error with no dialog open leaves
		// the dialog alone while the error view replaces the content.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public final void hideProgress() {
		activity.contentLayout.showContent();
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
