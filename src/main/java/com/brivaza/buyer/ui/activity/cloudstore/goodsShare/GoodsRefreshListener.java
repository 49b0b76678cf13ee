/*
 * Resets the picker's shared paging state to page one and reloads from there on pull-down.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import com.brivaza.lib.widget.refresh.PullRefreshLayout;

/**
 * Pull down loads the first page again.
 */
final class GoodsRefreshListener implements PullRefreshLayout.OnRefreshListener {
	final SelectGoodsActivity activity;

	GoodsRefreshListener(SelectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		// Cleared so that a later pull-up can load again after an earlier load reached the end.
		activity.hasMore = true;
		activity.loadGoods();
	}
}
