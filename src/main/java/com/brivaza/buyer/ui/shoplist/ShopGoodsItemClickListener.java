package com.brivaza.buyer.ui.shoplist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

/**
 * Opens the shop detail screen when any cell of a shop row's image grid is tapped, sending that
 * row's store id as "shop_id".
 */
final class ShopGoodsItemClickListener implements AdapterView.OnItemClickListener {

    final ShopListAdapter adapter;

	private final int position;

	ShopGoodsItemClickListener(ShopListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent= new Intent(adapter.context, ShopDetailActivity.class);
		// Uses the stored row position and not the tapped cell's position parameter, so every cell
		// leads to the same shop.
		intent.putExtra("shop_id", adapter.list.get(this.position).getStoreId());
		adapter.context.startActivity(intent);
	}

}
