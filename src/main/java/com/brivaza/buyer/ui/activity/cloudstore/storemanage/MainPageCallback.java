/*
 * Takes the store page fetched for the setup screen into mainPageJson and previewUrl, after
 * closing the loading dialog.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The store page fetched for source 3: kept, with its preview link.
 */
final class MainPageCallback implements ResponseCallback<CloudMainPageJson> {
    final CloudStoreSetActivity activity;

    MainPageCallback(CloudStoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<CloudMainPageJson> response) {
        activity.loadingDialog.dismiss();
        // On failure mainPageJson is left as it was; a toast appears only when the server sent a
        // message.
        if (response.hasError() || response.getData() == null) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity.context, response.getMessage());
            }
            return;
        }
        activity.mainPageJson = response.getData();
        // Without store_url the previous previewUrl stays in place.
        if (activity.mainPageJson.getStore_url() != null) {
            activity.previewUrl = activity.mainPageJson.getStore_url().getCloud_preview();
        }
    }
}
