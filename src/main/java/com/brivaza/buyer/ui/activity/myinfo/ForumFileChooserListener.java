/*
 * Bridges a web page's file request to the picture picker. It stores the web view's callback on
 * the activity, where ForumImagePickCallback later answers it, and then opens the picker.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.brivaza.sellerbuyer.util.FileChooserCallback;

final class ForumFileChooserListener implements FileChooserCallback { final ForumActivity activity;

	ForumFileChooserListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFileChosen(ValueCallback<Uri> fileChooser) {
		activity.uploadCallback = fileChooser;
		activity.pickPicture();
	}
}
