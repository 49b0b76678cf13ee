package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import com.brivaza.lib.widget.refresh.FooterChecker;

/**
 * The footer can be pulled when the list is at its end and no page is loading.
 */
final class LoadMoreListener implements FooterChecker {
	final GoodsCommentActivity activity;

	LoadMoreListener(GoodsCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean check() {
		return !activity.loading && !activity.listView.canScrollVertically(1);
	}
}
