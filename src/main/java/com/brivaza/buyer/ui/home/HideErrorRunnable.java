/*
 * Task that calls the cart fragment's scrollToItem with a 500 ms delay and no list reselection.
 */
package com.brivaza.buyer.ui.home;

final class HideErrorRunnable implements Runnable {
	final ShopCarFragment cartFragment;

	HideErrorRunnable(ShopCarFragment cartFragment) {
		this.cartFragment = cartFragment;
	}

	@Override
	public final void run() {
		cartFragment.scrollToItem(500, false, -1);
	}
}
