/*
 * Toggles the cart screen between its empty layout and its list layout, and hides the go-to-home
 * button first in both cases.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;

import com.brivaza.buyer.R;

final class CartEmptyRunnable implements Runnable {

	final ShopCarFragment fragment;

	CartEmptyRunnable(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.rootView.findViewById(R.id.go_to_home_page).setVisibility(View.GONE);
		// Only invalidCars decides the outcome: zero invalid items shows the empty layout, and any
		// invalid item shows the cart list.
		if (fragment.invalidCars.size() == 0) {
			fragment.emptyCartLayout.setVisibility(View.VISIBLE);
			fragment.cartLayout.setVisibility(View.GONE);
		} else {
			fragment.emptyCartLayout.setVisibility(View.GONE);
			fragment.cartLayout.setVisibility(View.VISIBLE);
		}
	}
}
