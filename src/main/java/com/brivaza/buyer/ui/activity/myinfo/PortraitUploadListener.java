/*
 * Drives the progress dialog around a portrait upload: it is shown when the upload starts and
 * closed on success or failure, and failures are also toasted. Success only logs the new URL.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.util.Log;

import com.brivaza.sellerbuyer.net.UploadCallback;

final class PortraitUploadListener implements UploadCallback { final MyInfoActivity activity;

	PortraitUploadListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUploadStarted() {
		activity.showProgressDialog("上传中...");
	}

	@Override
	public final void onUploadSuccess(String url) {
		Log.d("MyInfoActivity", "新头像地址：" + url);
		activity.closeProgressDialog();
	}

	@Override
	public final void onUploadFailed(String error) {
		activity.closeProgressDialog();
		activity.showToast(error);
	}

	@Override
	public final void onUploadCancelled() {

	}
}
