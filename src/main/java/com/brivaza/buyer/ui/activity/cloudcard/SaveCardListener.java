/*
 * Handles the save reply: it first closes the progress dialog, stops on an error, and otherwise
 * records the returned id, raises the static isCardSaved flag and closes the screen.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.text.TextUtils;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Reply to saving the card: the new card id is kept and the screen closes.
 */
final class SaveCardListener implements ResponseCallback<String> {

	final CloudCardSetupActivity activity;

	SaveCardListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		// Dismissed before the error check, so a failed save does not leave the progress dialog
		// showing.
		activity.dismissProgressDialog();
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		// An empty or null reply keeps the previous cloudId.
		if (!TextUtils.isEmpty(response.getData())) {
			activity.cloudId = response.getData();
		}
		CloudCardSetupActivity.isCardSaved = true;
		ToastUtils.showToast(activity, "保存成功");
		activity.finish();
	}
}
