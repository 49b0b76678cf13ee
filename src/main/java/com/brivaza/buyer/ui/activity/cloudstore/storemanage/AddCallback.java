package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * First save of the store settings: once saved, the screen goes on as its source asks.
 */
final class AddCallback implements ResponseCallback<String> {
    final CloudStoreSetActivity activity;

    AddCallback(CloudStoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            ToastUtils.showToast(activity.context, response.hasMessage() ? response.getMessage() : "保存失败，请重试");
            return;
        }
        activity.finishAfterSave();
    }
}
