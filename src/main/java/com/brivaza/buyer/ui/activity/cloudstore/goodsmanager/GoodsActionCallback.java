/*
 * Reports the result of one server action on one goods. On success it asks the fragment to drop
 * that goods from its list and shows a toast; on failure it shows the server's message or a
 * fallback text.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsmanager;

import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Goods put on or off shelf or deleted leave the list they were shown in.
 */
final class GoodsActionCallback implements ResponseCallback<String> {
	final GoodsTabFragment fragment;
	private final SellingGoodsBean goods;

	GoodsActionCallback(GoodsTabFragment fragment, SellingGoodsBean goods) {
		this.fragment = fragment;
		this.goods = goods;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			ToastUtils.showToast(fragment.getActivity(), response.hasMessage() ? response.getMessage() : "操作失败，请重试");
			return;
		}
		// Removed only after the server has succeeded, so a failure leaves the list unchanged.
		fragment.removeGoods(goods);
		ToastUtils.showToast(fragment.getActivity(), "操作成功");
	}
}
