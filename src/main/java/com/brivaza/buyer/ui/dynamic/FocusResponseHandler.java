/*
 * Handles the server reply to a follow or unfollow request for one feed item's store. When the
 * reply data is "1", it flips the item's focus flag, records in the adapter's favoriteStates which
 * way the flag flipped, and refreshes the list so that ShopDynamicAdapter.bindView can animate the
 * button. After an unfollow it also removes that store's entries from the watch fragment.
 */
package com.brivaza.buyer.ui.dynamic;

import android.support.v4.app.FragmentActivity;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.ui.home.DynamicFragment;
import com.brivaza.buyer.ui.home.DynamicWatchFragment;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class FocusResponseHandler implements ResponseCallback<String> {
	final ShopDynamicAdapter adapter;
	private final Dynamic dynamic;
	private final int position;
	private final int storeId;

	FocusResponseHandler(ShopDynamicAdapter adapter, Dynamic dy, int pos,
			int storeId) {
		this.adapter = adapter;
		this.dynamic = dy;
		this.position = pos;
		this.storeId = storeId;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			ToastUtils.showToast(adapter.context, response.getMessage());
		} else {
			if ("1".equals(response.getData())) {
				String value1 = dynamic.isFocus() ? "0" : "1";
				dynamic.setIsFocus(value1);
				if (dynamic.isFocus()) {
					// 2 marks a new follow and 1 marks an unfollow; bindView reads the entry for
					// this position and then deletes it.
					adapter.favoriteStates.put(position, 2);
					ToastUtils.showToast(adapter.context,
							R.string.vote_dynamic_success);
				} else {
					adapter.favoriteStates.put(position, 1);
					ToastUtils.showToast(adapter.context,
							R.string.vote_dynamic_cancel);
					final int storeId = this.storeId;
					// Requires the adapter's context to be a FragmentActivity that holds a
					// DynamicFragment tagged with its class name. If the nested watch fragment is
					// absent or detached, nothing is removed.
					FragmentActivity activity = (FragmentActivity) adapter.context;
					DynamicFragment fragment = (DynamicFragment) activity
							.getSupportFragmentManager().findFragmentByTag(
									DynamicFragment.class.getName());
					DynamicWatchFragment watchFragment = (DynamicWatchFragment) fragment
							.getChildFragmentManager().findFragmentByTag(
									DynamicWatchFragment.class.getName());
					if (watchFragment != null && !watchFragment.isDetached()) {
						watchFragment.removeByStore(storeId);
					}
				}
				adapter.notifyDataSetChanged();
			} else if (response.getError() == null) {
				if (dynamic.isFocus()) {
					ToastUtils.showToast(adapter.context, "取消收藏失败，请重试");
				} else {
					ToastUtils.showToast(adapter.context, "收藏失败，请重试");
				}
			}
		}
	}
}
