package com.brivaza.buyer.ui.home;

import android.view.View;

final class ShopSelectClickListener implements android.view.View.OnClickListener {

	final ShopCarFragment fragment;
	private final int shopId;

	ShopSelectClickListener(ShopCarFragment fragment, int shopId) {
		this.fragment = fragment;
		this.shopId = shopId;
	}

	@Override
	public final void onClick(View view) {
		// position of the shop's first item, 0 if it is not found
		int target = 0;
		// Stops at the first match, so only the earliest entry of the shop in validCars is passed
		// to scrollToItem.
		for (int j = 0; j < fragment.validCars.size(); j++) {
			if (fragment.validCars.get(j).getShopId() == this.shopId) {
				target = j;
				break;
			}
		}
		fragment.scrollToItem(100, true, target);
	}
}
