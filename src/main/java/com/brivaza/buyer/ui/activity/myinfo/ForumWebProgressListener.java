package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.sellerbuyer.util.WebProgressCallback;

final class ForumWebProgressListener implements WebProgressCallback { final ForumActivity activity;

	ForumWebProgressListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void showProgress() {
		activity.stateView.reset();
		// progressDialog may be null, so every call checks it first. dismiss is called only while
		// the dialog is showing.
		if (activity.progressDialog != null) {
			activity.progressDialog.show();
		}
	}

	@Override
	public final void showError(String error) {
		// Errors go to stateView, and hideProgress resets it.
		activity.stateView.showError(error);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public final void hideProgress() {
		activity.stateView.reset();
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
