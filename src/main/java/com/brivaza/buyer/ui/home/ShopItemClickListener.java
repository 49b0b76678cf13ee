/*
 * Click handler that opens the shop detail screen for the tapped entry in the fragment's shop
 * list.
 */
package com.brivaza.buyer.ui.home;

import android.content.Intent;

import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.goods.adapter.ShopClickListener;

final class ShopItemClickListener implements ShopClickListener {
	ShopItemClickListener(final MineFragment mineFragment) {
		this.fragment = mineFragment;
	}

	@Override
	public final void onItemClick(final int position) {
		// The shop's store id is sent under the shop_id extra; entries are cast to ShopInfo.Shop.
		this.fragment.startActivity(new Intent(this.fragment.getActivity(), ShopDetailActivity.class)
				.putExtra("shop_id", ((ShopInfo.Shop) this.fragment.shopList.get(position)).getStoreId()));
	}

	final MineFragment fragment;
}
