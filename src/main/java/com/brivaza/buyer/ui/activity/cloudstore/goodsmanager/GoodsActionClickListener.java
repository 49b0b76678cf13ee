/*
 * Hands one row action's index and goods to the fragment's onAction when tapped, so each button in
 * a goods row acts on its own goods.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsmanager;

import android.view.View;

import com.brivaza.buyer.model.goods.SellingGoodsBean;

/**
 * One action of one goods row.
 */
final class GoodsActionClickListener implements View.OnClickListener {
	final GoodsTabFragment fragment;
	private final int action;
	private final SellingGoodsBean goods;

	GoodsActionClickListener(GoodsTabFragment fragment, int action, SellingGoodsBean goods) {
		this.fragment = fragment;
		this.action = action;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		fragment.onAction(action, goods);
	}
}
