/*
 * Applies a loaded page to the picker's shared state. activity.page tells whether the page was the
 * first, and it is advanced only after a non-empty page, so a failed or empty load is retried at
 * the same page.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.view.View;

import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * One page of the goods on sale: the first page replaces the list, later ones are appended; an
 * empty page ends loading more.
 */
final class SellingGoodsCallback implements ResponseCallback<ArrayList<SellingGoodsBean>> {
	final SelectGoodsActivity activity;

	SellingGoodsCallback(SelectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<SellingGoodsBean>> response) {
		// Both indicators are stopped first so that neither keeps spinning after any outcome,
		// errors included.
		activity.refreshLayout.finishRefresh();
		activity.refreshLayout.finishLoadMore();
		if (response.hasError()) {
			// A failed first page has nothing behind it to show, so the full error view replaces
			// the list; a failed later page keeps what is already shown.
			if (activity.page == 1) {
				activity.layoutHelper.showDefaultError();
			} else if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		if (activity.page == 1) {
			activity.goodsList.clear();
		}
		ArrayList<SellingGoodsBean> goods = response.getData();
		if (goods == null || goods.isEmpty()) {
			activity.stopLoadMore();
		} else {
			activity.goodsList.addAll(goods);
			activity.page++;
		}
		activity.goodsAdapter.notifyDataSetChanged();
		activity.emptyView.setVisibility(activity.goodsList.isEmpty() ? View.VISIBLE : View.GONE);
		activity.layoutHelper.showContent();
	}
}
