/*
 * Handles the reply to a create-store request. The loading dialog closes first in every case. A
 * failure then shows a toast, and a success moves on to store setup.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.createstore.CreateStoreJson;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * A created store goes on to the first store setup (source 1); this screen closes.
 */
final class CreateStoreCallback implements ResponseCallback<CreateStoreJson> {
    final CreateCloudStoreActivity activity;

    CreateStoreCallback(CreateCloudStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<CreateStoreJson> response) {
        activity.loadingDialog.dismiss();
        // A reply counts as failed on an error, on missing data, or when its result flag is false;
        // the server message is preferred over the fixed text.
        if (response.hasError() || response.getData() == null || !response.getData().getResult()) {
            ToastUtils.showToast(activity.context, response.hasMessage() ? response.getMessage() : "创建店铺失败");
            return;
        }
        activity.startActivity(CloudStoreSetActivity.createIntent(activity.context, 1));
        // Finishing keeps the creation screen out of the back stack once setup opens.
        activity.finish();
    }
}
