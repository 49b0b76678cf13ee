/*
 * When run, tells the fragment's pull-to-refresh list that refreshing has finished, so its
 * indicator stops.
 */
package com.brivaza.buyer.ui.home;

final class CartRefreshRunnable implements Runnable {

	final ShopCarFragment fragment;

	/**
	 * @param fragment ShopCarFragment
	 */

	CartRefreshRunnable(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.onRefreshComplete();
	}
}
