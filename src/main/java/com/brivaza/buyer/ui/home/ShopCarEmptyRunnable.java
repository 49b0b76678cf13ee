/*
 * Chooses between the empty-cart layout and the list from validCars: zero valid items shows the
 * empty layout and the go-to-home button, and otherwise both are hidden and the list is shown.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;

import com.brivaza.buyer.R;

final class ShopCarEmptyRunnable implements Runnable {

	final ShopCarFragment fragment;

	ShopCarEmptyRunnable(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.validCars.size() == 0) {
			fragment.rootView.findViewById(R.id.go_to_home_page).setVisibility(View.VISIBLE);
			fragment.emptyCartLayout.setVisibility(View.VISIBLE);
			fragment.cartLayout.setVisibility(View.GONE);
		} else {
			fragment.emptyCartLayout.setVisibility(View.GONE);
			fragment.rootView.findViewById(R.id.go_to_home_page).setVisibility(View.GONE);
			fragment.cartLayout.setVisibility(View.VISIBLE);
		}
	}
}
