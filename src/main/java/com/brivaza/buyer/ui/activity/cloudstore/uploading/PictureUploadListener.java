package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import com.brivaza.buyer.model.cloudstore.upload.ImgItem;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.UploadCallback;

import org.json.JSONObject;

/**
 * Upload of one picture: counted as pending while it runs; on success the item gets the server
 * url (data.url of the reply) and state 1.
 */
final class PictureUploadListener implements UploadCallback {
	final UploadGoodsActivity activity;
	private final ImgItem item;

	PictureUploadListener(UploadGoodsActivity activity, ImgItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onUploadStarted() {
		activity.pendingUploadCount++;
	}

	@Override
	public void onUploadSuccess(String response) {
		activity.pendingUploadCount--;
		try {
			item.setUrl(new JSONObject(response).getJSONObject("data").getString("url"));
			item.setState(1);
		} catch (Exception e) {
			ToastUtils.showToast(activity, "图片上传失败");
		}
	}

	@Override
	public void onUploadFailed(String error) {
		activity.pendingUploadCount--;
		ToastUtils.showToast(activity, "图片上传失败");
	}

	@Override
	public void onUploadCancelled() {
		activity.pendingUploadCount--;
	}
}
