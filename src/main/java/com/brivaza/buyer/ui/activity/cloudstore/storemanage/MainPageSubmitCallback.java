/*
 * Handles the reply to a store page submit: a failure shows the server message if there is one,
 * and a success refreshes previewUrl and opens it.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The submitted store page is opened at its preview link.
 */
final class MainPageSubmitCallback implements ResponseCallback<CloudMainPageJson> {
    final CloudStoreSetActivity activity;

    MainPageSubmitCallback(CloudStoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<CloudMainPageJson> response) {
        if (response.hasError() || response.getData() == null) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity.context, response.getMessage());
            }
            return;
        }
        // When the reply has no store_url, openPreviewUrl still runs, with whatever previewUrl
        // held before.
        if (response.getData().getStore_url() != null) {
            activity.previewUrl = response.getData().getStore_url().getCloud_preview();
        }
        activity.openPreviewUrl();
    }
}
