/*
 * Handles a pull on the shop goods grid by requesting the next page when one remains.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShopDetailLoadMoreListener
implements PullToRefreshBase.OnRefreshListener<HeaderGridView> {
	
	final ShopDetailActivity act;

	ShopDetailLoadMoreListener(ShopDetailActivity act){
		this.act = act;
	}


	@Override
	public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
		// Pages hold ten goods: with pageCount 25, pageNo 2 loads page 3, then 25 <= 30 stops with
		// a toast and closes the indicator.
		if(act.pageCount <= act.pageNo * 10){
			ToastUtils.showToast(act, "没有商品啦，请稍后再试");
			act.gridView.onRefreshComplete();
			return;
		}
		// Raised before the request; GoodsLoadMoreResponseHandler lowers it again on failure.
		act.pageNo++;
		ShopDetailActivity.loadMoreGoods(act);
	}

}
