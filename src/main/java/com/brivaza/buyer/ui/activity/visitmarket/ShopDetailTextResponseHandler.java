/*
 * Passes the favorite status response for the shop page to ShopDetailActivity.setFavoriteStatus;
 * the string is not parsed here.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ShopDetailTextResponseHandler
implements ResponseCallback<String> {
	
	final ShopDetailActivity act;

	ShopDetailTextResponseHandler(ShopDetailActivity act) {
		this.act = act;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		// Failures show nothing. On success the raw string goes to setFavoriteStatus.
		if(response.hasError()) return;
		// A successful response with no data passes null along unchanged.
		String content = response.getData();
		ShopDetailActivity.setFavoriteStatus(act, content);
	}

}
