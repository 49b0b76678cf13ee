/*
 * Handles the result of a favorite or unfavorite request on GoodsDetailActivity by updating the
 * icon, toast, follow flag and page script, then optionally closing the activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.R;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 收藏/取消收藏回调
 */
final class GoodsFollowResponseListener implements ResponseCallback<String> {

	private final boolean finishAfter;

	final GoodsDetailActivity activity;

	GoodsFollowResponseListener(GoodsDetailActivity activity,
			boolean finishAfter) {
		this.activity = activity;
		this.finishAfter = finishAfter;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
		} else {
			// Data "1" means success; favorited still holds the state before the request, so true
			// switches to the plain icon, shows the cancel toast and flips to false.
			if ("1".equals(response.getData())) {
				activity.mFollowBtn
						.setBackgroundResource(activity.favorited ? R.drawable.icon_commodity_collect
								: R.drawable.icon_commodity_collect_h);
				activity.showToast(activity.favorited ? "取消收藏成功" : "收藏成功");
				activity.favorited = !activity.favorited;
				activity.jsInterface.notifyJsFollowChange();
			} else {
				activity.showToast(activity.favorited ? "取消收藏失败" : "收藏失败");
			}
		}
		// finishAfter closes the activity whatever the outcome, including errors.
		if (finishAfter) {
			activity.finish();
		}
	}
}
