/*
 * Calls loadMoreGoods(false, true) from scrolling while act.isEnd is set.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.AbsListView;

final class GoodsListScrollListener2 implements AbsListView.OnScrollListener {
	
	final ShopGoodsListActivity act;

	GoodsListScrollListener2(ShopGoodsListActivity act){
		this.act = act;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires within two items of the end, e.g. first 10, visible 8, total 20 gives 20 >= 20; it
		// can fire again on each later scroll event.
		if (act.isEnd
				&& (firstVisibleItem + visibleItemCount + 2 >= totalItemCount)) {
			act.loadMoreGoods(false, true);
		}
	}

}
