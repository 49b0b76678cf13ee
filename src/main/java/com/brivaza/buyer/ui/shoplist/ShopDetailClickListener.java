/*
 * Opens the shop detail screen for a shop list row and sends the row's store id as the "shop_id"
 * extra.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

final class ShopDetailClickListener implements View.OnClickListener {

    final ShopListAdapter adapter;

	private final int position;

	ShopDetailClickListener(ShopListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShopDetailActivity.class);
		// The row is read from the adapter's list when the click happens, so it is whatever stands
		// at that position then.
		intent.putExtra("shop_id", adapter.list.get(position).getStoreId());
		adapter.context.startActivity(intent);
	}

}
