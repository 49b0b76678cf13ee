/*
 * Loads the fee page's service data. On success it stores the data in the activity's serviceInfo
 * before showServiceInfo reads it, then reveals the content; otherwise it shows the error view.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows the share service and its fees.
 */
final class ServiceFeeCallback implements ResponseCallback<ServiceFeeInfo> {
	final ShareFeeActivity activity;

	ServiceFeeCallback(ShareFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<ServiceFeeInfo> response) {
		// A success with no data also counts as an error, so showServiceInfo never sees null.
		if (response.hasError() || response.getData() == null) {
			if (response.hasMessage()) {
				activity.layoutHelper.showError(response.getMessage());
			} else {
				activity.layoutHelper.showDefaultError();
			}
			return;
		}
		activity.serviceInfo = response.getData();
		activity.showServiceInfo();
		activity.layoutHelper.showContent();
	}
}
