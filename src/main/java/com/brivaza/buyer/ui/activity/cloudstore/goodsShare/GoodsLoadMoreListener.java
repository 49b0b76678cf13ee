package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import com.brivaza.lib.widget.refresh.PullRefreshLayout;

/**
 * Pull up loads the next page, while there is one.
 */
final class GoodsLoadMoreListener implements PullRefreshLayout.OnLoadMoreListener {
	final SelectGoodsActivity activity;

	GoodsLoadMoreListener(SelectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.loadGoods();
		} else {
			activity.refreshLayout.finishLoadMore();
		}
	}
}
