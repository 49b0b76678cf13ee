/*
 * Reloads the cart whenever the list is pulled down by calling the fragment's loadCartData; the
 * pulled view passed in is ignored.
 */
package com.brivaza.buyer.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新事件
 * 
 */
final class CartRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ShopCarFragment fragment;

	CartRefreshListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pullview) {
		fragment.loadCartData();
	}
}
