package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.util.UserInfoManager;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Keeps the store page the server sent (also in UserInfoManager, for the QR code and share
 * screens), shows its name and the store link behind "试看".
 */
final class StoreInfoCallback implements ResponseCallback<CloudMainPageJson> {
	final CloudStoreMainPageActivity activity;

	StoreInfoCallback(CloudStoreMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<CloudMainPageJson> response) {
		if (response.hasError() || response.getData() == null) {
			if (response.hasMessage()) {
				activity.pageFrame.showError(response.getMessage());
			} else {
				activity.pageFrame.showDefaultError();
			}
			return;
		}
		activity.pageData = response.getData();
		UserInfoManager.saveCloudMainPage(activity, activity.pageData);
		if (activity.pageData.getStore_url() != null) {
			activity.tryLookUrl = activity.pageData.getStore_url().getCloud();
		}
		CloudStoreMainPageActivity.showStoreName(activity);
		activity.pageFrame.showContent();
	}
}
