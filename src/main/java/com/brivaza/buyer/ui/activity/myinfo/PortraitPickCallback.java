/*
 * Sends a chosen picture to ClipImageActivity for cropping, passing the File as an extra and using
 * request code 1 to mark the result; a cancelled pick does nothing.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.Intent;

import com.brivaza.buyer.ui.activity.ClipImageActivity;
import com.brivaza.buyer.ui.activity.PictureCallback;

import java.io.File;

final class PortraitPickCallback implements PictureCallback { final MyInfoActivity activity;

	PortraitPickCallback(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {

	}

	@Override
	public final void onPictureSelected(File file) {
		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra("image_file", file);
		activity.startActivityForResult(intent, 1);
	}
}
