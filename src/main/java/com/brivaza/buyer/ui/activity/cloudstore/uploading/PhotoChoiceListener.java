/*
 * Routes the item chosen in the photo source dialog to the activity.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import com.brivaza.buyer.ui.dialog.ItemSelectListener;

/**
 * "拍照" (0) takes a photo, "从相册添加" (1) picks from the album.
 */
final class PhotoChoiceListener implements ItemSelectListener {
	final UploadGoodsActivity activity;

	PhotoChoiceListener(UploadGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		if (position == 0) {
			activity.takePhoto();
		} else {
			activity.pickFromAlbum();
		}
	}
}
