/*
 * When run, moves the list inside the fragment's pull-to-refresh view to its first row, which is
 * position 0.
 */
package com.brivaza.buyer.ui.home;

final class ScrollToTopRunnable implements Runnable {

	final ShopCarFragment fragment;

	/**
	 * @param fragment ShopCarFragment
	 */

	ScrollToTopRunnable(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.getRefreshableView().setSelection(0);
	}
}
