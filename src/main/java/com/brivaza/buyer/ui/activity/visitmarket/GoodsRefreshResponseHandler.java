/*
 * Replaces the shop's goods list and total count with a fresh first page after a pull-to-refresh.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.ShopGoodsV2;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class GoodsRefreshResponseHandler implements ResponseCallback<ShopGoodsV2> {
	
	final ShopDetailActivity act;
	
	GoodsRefreshResponseHandler(ShopDetailActivity act){
		this.act = act;
	}

	@Override
	public void onResponse(ApiResponse<ShopGoodsV2> response) {
		// Stops the pull indicator before any branch, so it closes on errors too.
		act.gridView.onRefreshComplete();
		if(response.hasError()){
			if(response.hasMessage())
				ToastUtils.showToast(act, response.getMessage());
		}else{
			ShopGoodsV2 shopGoodsV2 = response.getData();
			if (shopGoodsV2 != null) {
				act.goodsList = shopGoodsV2.getList();
				act.pageCount = shopGoodsV2.getCount();
				act.goodsAdapter.notifyDataSetChanged();
			}
			// Runs on every successful response, including one with no data, which leaves the
			// previous list in place.
			ShopDetailActivity.refreshEmptyView(act);
		}
	}

}
