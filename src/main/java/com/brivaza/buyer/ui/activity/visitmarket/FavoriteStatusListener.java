/*
 * Applies the market's favorite status to the detail screen. Data "1" marks it followed with the
 * filled icon, and any other value, null included, marks it unfollowed. On an error response the
 * flag and the icon are left as they were.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.R;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class FavoriteStatusListener implements ResponseCallback<String> {
	final MarketDetailActivity activity;

	FavoriteStatusListener(MarketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		if (!response.hasError()) {
			if ("1".equals(response.getData())) {
				activity.followed = true;
				activity.favButton.setBackgroundResource(R.drawable.market_icon_favorites_on);
			} else {
				activity.followed = false;
				activity.favButton.setBackgroundResource(R.drawable.market_icon_favorites);
			}
		}
	}
}
