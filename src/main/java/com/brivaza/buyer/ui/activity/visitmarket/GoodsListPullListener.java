/*
 * Turns both pull gestures on the goods grid into ShopGoodsListActivity.loadMoreGoods calls with
 * false as the second flag; GoodsListScrollListener2 is the caller that passes true there.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GoodsListPullListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	
	final ShopGoodsListActivity act;
	
	GoodsListPullListener(ShopGoodsListActivity act){
		this.act = act;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The two pull directions differ only in the first loadMoreGoods flag.
		act.loadMoreGoods(true, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		act.loadMoreGoods(false, false);
	}

}
