package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import com.brivaza.buyer.model.cloudstore.mutishare.UserServiceInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows the user's share service. Asked before sharing, it lets the share go on while the service
 * allows one, and otherwise offers to buy the service.
 */
final class ServiceInfoCallback implements ResponseCallback<UserServiceInfo> {
    final GoodsShareActivity activity;
    private final boolean isFromShare;

    ServiceInfoCallback(GoodsShareActivity activity, boolean isFromShare) {
        this.activity = activity;
        this.isFromShare = isFromShare;
    }

    @Override
    public void onResponse(ApiResponse<UserServiceInfo> response) {
        if (response.hasError() || response.getData() == null) {
            activity.loadingDialog.dismiss();
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }
        activity.serviceInfo = response.getData();
        GoodsShareActivity.showServiceInfo(activity);
        if (!isFromShare) {
            activity.loadingDialog.dismiss();
        } else if (activity.serviceInfo.canShare()) {
            // The dialog stays up while the pictures are loaded and composed.
            GoodsShareActivity.loadShareImages(activity);
        } else {
            activity.loadingDialog.dismiss();
            GoodsShareActivity.showBuyServiceDialog(activity);
        }
    }
}
