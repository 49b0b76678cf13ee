/*
 * Applies a shop checkbox to the tagged cart entry and to every goods of that shop. It then
 * notifies the selection listener and redraws the list.
 */
package com.brivaza.buyer.ui.shopcar;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.model.shopcar.ShopCar.GoodsInfo;

import java.util.ArrayList;

/**
 * 商铺选择监听
 * 
 */
final class ShopSelectListener implements OnClickListener {

	final ShopCarAdapter adapter;

	/**
	 * Constructor
	 * 
	 * @param shopCarAdapter
	 *            ShopCarAdapter
	 */
	ShopSelectListener(final ShopCarAdapter shopCarAdapter) {
		this.adapter = shopCarAdapter;
	}

	@Override
	public final void onClick(final View view) {
		CheckBox checkBox = (CheckBox) view;
		// The tag must be the ShopCar entry for this shop row.
		ShopCar car = (ShopCar) view.getTag();
		car.setSelect(checkBox.isChecked());
		car.setHint(checkBox.isChecked());

		// A missing or empty goods list for the shop key simply skips the loop, so only the shop
		// flag changes.
		ArrayList<GoodsInfo> goodsList = adapter.goodsByShopKey.get(car
				.getGoodsInfo().getShopIdVaild());
		if (goodsList != null && goodsList.size() > 0) {
			for (int i = 0; i < goodsList.size(); i++) {
				goodsList.get(i).setGoodsInfoSelect(checkBox.isChecked());
			}
		}

		adapter.selectListener.onSelectionChanged();
		adapter.notifyDataSetChanged();
	}
}
