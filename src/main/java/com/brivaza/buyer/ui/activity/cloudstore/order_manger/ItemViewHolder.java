/*
 * Handles the courier-name request: it closes the loading dialog in every case, shows the server
 * message on error, and otherwise appends the names to expressNames, which ExpressSelectListener
 * reads by position.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Keeps the courier names offered when shipping.
 */
final class ItemViewHolder implements ResponseCallback<ArrayList<String>> {
	final SendGoodsActivity activity;

	ItemViewHolder(SendGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<String>> response) {
		activity.loadingDialog.dismiss();
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		if (response.getData() != null) {
			activity.expressNames.addAll(response.getData());
		}
	}
}
