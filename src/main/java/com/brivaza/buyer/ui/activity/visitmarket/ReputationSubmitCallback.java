/*
 * Handles the reply after a shop reputation is submitted. On error it only shows the server
 * message. Otherwise it shows a success or failure toast, fills a result Intent with the sent
 * content and score plus the info, id and time from the reply, and finishes the activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.market.ShopReputationInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

/**
 * 旺铺印象添加回调
 */
final class ReputationSubmitCallback implements ResponseCallback<HashMap<String, Object>> {
    final AddShopReputationActivity activity;
	private final String content;
	private final float score;

	ReputationSubmitCallback(AddShopReputationActivity activity, String content, float score) {
		super();
		this.activity = activity;
		this.content = content;
		this.score = score;
	}

	@Override
	public final void onResponse(ApiResponse<HashMap<String, Object>> response) {
		// The progress dialog is closed before any branch, so it never stays open.
		activity.closeProgressDialog();
		if (response.hasError()) {
			ToastUtils.showToast(activity, response.getMessage());
		} else {
			HashMap<String, Object> map = response.getData();
			// The reply counts as a success only when its success field's text is "1".
			boolean flag = map.get("success").toString().equals("1");
			if (flag) {
				// "0" is used as the user id when no user is logged in.
				String uid = "0";
				if (AppManager.getAccountManager().getUser() != null) {
					uid = AppManager.getAccountManager().getUser().getUid();
				}
				LocalDataStore.updateTrackCount(activity, uid, 3, 2, 1);
			}
			ToastUtils.showToast(activity, flag ? R.string.shop_reputation_add_tip7 : R.string.shop_reputation_add_tip2);
			Intent intent = new Intent();
			intent.putExtra("market_shop_new_reputation_content", content);
			intent.putExtra("market_shop_new_reputation_info", (ShopReputationInfo) map.get("info"));
			intent.putExtra("market_shop_new_reputation_id", (String) map.get("id"));
			intent.putExtra("market_shop_new_reputation_time", (String) map.get("time"));
			intent.putExtra("market_shop_new_reputation_score", score);

			// -1 equals Activity.RESULT_OK and 0 equals RESULT_CANCELED. The extras are attached
			// in both cases, so the caller must check the result code.
			int result = 0;
			if (flag) {// 成功
				result = -1;
			}
			activity.setResult(result, intent);

			activity.finish();
		}
	}
}
