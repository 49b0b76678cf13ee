/*
 * Shares the loaded order's number and total amount as text through ShareHelper.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareFragment;
import com.brivaza.buyer.util.ShareHelper;

/**
 * Shares the order (number and amount) to the picked platform.
 */
final class ShareFragmentListener implements GoodsShareFragment.OnShareListener {
	final NewOrderDetail activity;

	ShareFragmentListener(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(int type) {
		// Before the detail has loaded there is nothing to share, so the tap is ignored.
		if (activity.orderDetail == null) {
			return;
		}
		ShareHelper.share(activity, "订单详情", "订单编号：" + activity.orderDetail.getOrder_sn() + "，订单总金额：¥"
				+ activity.orderDetail.getOrder_amount(), null, null);
	}
}
