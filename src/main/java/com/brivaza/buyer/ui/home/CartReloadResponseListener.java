/*
 * After a reply without error, gathers the ids that collectSelectedIds returns for validCars and
 * hands them to the fragment's checkout; an error reply does nothing at all.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class CartReloadResponseListener implements ResponseCallback<String> {

	final ShopCarFragment fragment;

	CartReloadResponseListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		if (!response.hasError()) {
			ArrayList shopIds = ShopCarFragment.collectSelectedIds(fragment.validCars);
			fragment.checkout(shopIds);
		}
	}
}
