/*
 * Reports the result of a favorite add or removal request on the shop page, choosing the message
 * by whether action is -1 (removal) or any other value (add).
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class FavoriteResponseHandler
implements ResponseCallback<String> {
	
	final ShopDetailActivity act;
	private final int action;

	FavoriteResponseHandler(ShopDetailActivity act, int action) {
		this.act = act;
		this.action = action;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			if(action == -1){
				ToastUtils.showToast(act, "取消收藏失败，请重试");
			}else {
				ToastUtils.showToast(act, "收藏失败，请重试");
			}
		}else{
			String str = response.getData();
			// Success needs the payload to be exactly "1"; null or any other string gets the same
			// failure toast as a request error, and only success refreshes the favorite count.
			if("1".equals(str)){
				ShopDetailActivity.updateFavoriteCount(act);
				if(action == -1){
					ToastUtils.showToast(act, "取消收藏 ");
				}else {
					ToastUtils.showToast(act, "收藏成功");
				}
			} else {
				if(action == -1){
					ToastUtils.showToast(act, "取消收藏失败，请重试");
				}else {
					ToastUtils.showToast(act, "收藏失败，请重试");
				}
			}
		}
	}

}
