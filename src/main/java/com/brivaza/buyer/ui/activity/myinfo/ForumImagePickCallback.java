/*
 * Answers the web view's pending file request from the picker: a file URI on selection, null on
 * cancel.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.net.Uri;

import com.brivaza.buyer.ui.activity.PictureCallback;

import java.io.File;

final class ForumImagePickCallback implements PictureCallback { final ForumActivity activity;

	ForumImagePickCallback(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		if (activity.uploadCallback != null) {
			activity.uploadCallback.onReceiveValue(null);
			// Clearing the field after the answer turns any later result into a no-op, so each
			// request is answered once.
			activity.uploadCallback = null;
		}
	}

	@Override
	public final void onPictureSelected(File file) {
		if (activity.uploadCallback != null) {
			activity.uploadCallback.onReceiveValue(Uri.fromFile(file));
			activity.uploadCallback = null;
		}
	}
}
