/*
 * Opens the shop detail screen when a cart row's shop container is tapped, passing that row's shop
 * id to ShopDetailActivity.start.
 */
package com.brivaza.buyer.ui.shopcar;

import android.view.View;

import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

final class ShopLogoClickListener implements View.OnClickListener {

    /**
     * The host activity is reached through the adapter when the click happens.
     */
    final ShopCarAdapter adapter;

	private final ShopCar shop;

	ShopLogoClickListener(ShopCarAdapter adapter, ShopCar sc) {
		this.adapter = adapter;
		this.shop = sc;
	}

	@Override
	public final void onClick(View v) {
	     ShopDetailActivity.start(adapter.host.getHostActivity(),shop.getShopId());
	}

}
