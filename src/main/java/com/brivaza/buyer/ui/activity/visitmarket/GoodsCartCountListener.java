/*
 * Shows the cart item count from a network response on GoodsDetailActivity's cart badge; the badge
 * is hidden for zero or less, and error responses leave it untouched.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 购物车数量回调
 */
final class GoodsCartCountListener implements ResponseCallback<Integer> {

	final GoodsDetailActivity activity;

	GoodsCartCountListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<Integer> response) {
		if (!response.hasError()) {
			int count = response.getData().intValue();
			if (count > 0) {
				activity.mCartNumView.setVisibility(View.VISIBLE);
				// Counts above 99 show as "*" to fit the badge; for example 120 shows "*" and 42
				// shows "42".
				activity.mCartNumView.setText(count > 99 ? "*"
						: String.valueOf(count));
			} else {
				activity.mCartNumView.setVisibility(View.GONE);
			}
		}
	}
}
