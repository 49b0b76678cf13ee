package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import org.json.JSONObject;

/**
 * Store sign upload: while it runs the first save is held back; the uploaded picture's url
 * (data.url of the reply) becomes store_photo and is shown.
 */
final class UploadCallback implements com.brivaza.sellerbuyer.net.UploadCallback {
    final CloudStoreSetActivity activity;

    UploadCallback(CloudStoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStarted() {
        activity.uploading = true;
    }

    @Override
    public void onUploadSuccess(String response) {
        activity.uploading = false;
        try {
            String url = new JSONObject(response).getJSONObject("data").getString("url");
            activity.storePhoto = url;
            ImageLoader2.displayImage(url, activity.upImage);
        } catch (Exception e) {
            onUploadFailed(e.getMessage());
        }
    }

    @Override
    public void onUploadFailed(String error) {
        activity.uploading = false;
        ToastUtils.showToast(activity.context, "店招上传失败，请重试");
    }

    @Override
    public void onUploadCancelled() {
        activity.uploading = false;
    }
}
