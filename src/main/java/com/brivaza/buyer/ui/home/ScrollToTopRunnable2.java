/*
 * Scrolls the market list's inner ListView to its first row; MarketInitResponseListener posts it
 * after a fresh result.
 */
package com.brivaza.buyer.ui.home;

final class ScrollToTopRunnable2 implements Runnable {
	final MarketInitResponseListener owner;

	ScrollToTopRunnable2(MarketInitResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.fragment.listView.getRefreshableView().setSelection(0);
	}
}
