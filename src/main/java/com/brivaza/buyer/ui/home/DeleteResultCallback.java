/*
 * Finishes a delete request: on error it toasts the server message when one exists, and on success
 * it toasts a fixed text and reloads the cart.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class DeleteResultCallback implements ResponseCallback<String> {

	final ShopCarFragment fragment;

	DeleteResultCallback(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		// Dismissed before any branch runs, so the progress dialog closes after both success and
		// error.
		fragment.progressDialog.dismiss();
		if (response.hasError()) {
			if (response.hasMessage()) {
				fragment.showToast(response.getMessage());
			}
		} else {
			fragment.showToast("\u5220\u9664\u6210\u529F!");
			fragment.loadCartData();
		}
	}
}
