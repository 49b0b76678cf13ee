/*
 * Handles the result of a favorite or unfavorite request, where mode -1 selects the unfavorite
 * messages.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.util.FavoriteAnimator;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class FavoriteToggleListener implements ResponseCallback<String> {
	final MarketDetailActivity activity;

	private final int mode;

	FavoriteToggleListener(MarketDetailActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			if (this.mode == -1) {
				ToastUtils.showToast(activity, "取消收藏失败，请重试");
			} else {
				ToastUtils.showToast(activity, "收藏失败，请重试");
			}
		} else {
			// 取消/收藏成功
			if ("1".equals(response.getData())) {
				// The animator receives the followed flag before it is inverted below, so it flips
				// from the old state; updateFollowCount also runs before the flip.
				new FavoriteAnimator(activity, activity.followed).flipIcon(activity.favButton);
				activity.updateFollowCount();
				if (mode == -1) {
					ToastUtils.showToast(activity, "取消收藏");
				} else {
					ToastUtils.showToast(activity, "收藏成功");
				}
				// 改变收藏状态
				activity.followed = !activity.followed;
			} else {
				if (mode == -1) {
					ToastUtils.showToast(activity, "取消收藏失败，请重试");
				} else {
					ToastUtils.showToast(activity, "收藏失败，请重试");
				}
			}
		}
	}
}
