/*
 * Opens the cart edit screen for the goods whose cart entry is stored as the clicked view's tag.
 * The goods id is passed as a string together with the value 2. The screen is started through the
 * adapter's host with request code 3, so the host's result handling must match that code.
 */
package com.brivaza.buyer.ui.shopcar;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.ui.activity.shopcar.EditShopCarListActivity;

/**
 * 编辑商品监听
 * 
 */
final class EditGoodsListener implements OnClickListener {
	final ShopCarAdapter adapter;

	/**
	 * Constructor
	 * 
	 * @param shopCarAdapter
	 *            ShopCarAdapter
	 */
	EditGoodsListener(final ShopCarAdapter shopCarAdapter) {
		this.adapter = shopCarAdapter;
	}

	/**
	 * 编辑商品
	 * 
	 * @param v
	 *            View
	 */
	@Override
	public final void onClick(final View v) {
		// The view tag must be a ShopCar; any other tag fails the cast.
		ShopCar item = (ShopCar) v.getTag();
		Intent intent = EditShopCarListActivity.createIntent(
				adapter.host.getHostActivity(),
				String.valueOf(item.getGoodsInfo().getGoodsId()), 2);
		adapter.host.startActivityForResult(intent, 3);
	}

}
