/*
 * Appends the next page of shop goods to ShopDetailActivity after a pull.
 * ShopDetailLoadMoreListener raises pageNo before the request, so this handler lowers it again on
 * an error or an empty page, and the next pull asks for the same page number again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.format.DateUtils;
import android.view.View;

import com.brivaza.buyer.model.market.ShopGoodsV2;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.handmark.pulltorefresh.library.HeaderGridView;

final class GoodsLoadMoreResponseHandler
implements ResponseCallback<ShopGoodsV2> {
	
	final ShopDetailActivity act;
	
	GoodsLoadMoreResponseHandler(ShopDetailActivity act) {
		this.act = act;
	}

	@Override
	public void onResponse(ApiResponse<ShopGoodsV2> response) {
		// Runs first so the pull indicator stops whatever the outcome.
		act.gridView.onRefreshComplete();
		if (response.hasError()) {
			act.pageNo--;
			if (response.hasMessage())
				ToastUtils.showToast(act, response.getMessage());
		} else {
			ShopGoodsV2 shopGoodsV2 = response.getData();
			if (shopGoodsV2 != null){
				if(shopGoodsV2.getList()==null || shopGoodsV2.getList().isEmpty()){
					act.pageNo--;
					act.scrollToTopIcon.setVisibility(View.GONE);
				}else{
					// Items are appended, not replaced, so earlier pages stay in the grid.
					act.goodsList.addAll(shopGoodsV2.getList());
					act.goodsAdapter.notifyDataSetChanged();
					act.scrollToTopIcon.setVisibility(View.VISIBLE);
				}
				String label = DateUtils.formatDateTime(act,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				act.gridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			}
			ShopDetailActivity.refreshEmptyView(act);
			// Nudges the grid up one pixel over 100 ms after the empty view has been refreshed.
			act.gridView.getRefreshableView().smoothScrollBy(-1, 100);
		}
	}

}
