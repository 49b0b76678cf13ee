/*
 * Handles the cart-list response. It ends the pull-to-refresh, splits the returned items into the
 * fragment's valid and invalid lists by the goods' validity flag, and feeds every item to the
 * adapter's shop indexes. It then redraws and unchecks both select-all boxes. On error it shows
 * the server message, or a generic network notice when that message is blank.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class LoadCartCallback implements ResponseCallback<ArrayList<ShopCar>> {
	final ShopCarFragment cartFragment;

	LoadCartCallback(ShopCarFragment cartFragment) {
		this.cartFragment = cartFragment;
	}

	@Override
	public final void onResponse(ApiResponse<ArrayList<ShopCar>> response) {
		// The refresh indicator stops whether the request succeeded or failed.
		cartFragment.listView.onRefreshComplete();
		if (!response.hasError()) {
			ArrayList<ShopCar> shopCars = response.getData();
			// A null payload counts as an empty cart, so both lists end up cleared.
			if (shopCars == null) {
				shopCars = new ArrayList<ShopCar>();
			}
			// 分元素 有效商品，失效商品
			int n = shopCars.size();
			cartFragment.validCars.clear();
			cartFragment.invalidCars.clear();
			for (int i = 0; i < n; i++) {
				ShopCar shopCar = shopCars.get(i);
				if (shopCar.getGoodsInfo().isVaildGoods()) {
					cartFragment.validCars.add(shopCar);
				} else {
					// 失效商品
					cartFragment.invalidCars.add(shopCar);
				}
			}
			// All items, valid and invalid, go to the adapter's shop grouping, not just one mode's
			// list.
			n = shopCars.size();
			for (int i = 0; i < n; i++) {
				ShopCar shopCar = shopCars.get(i);
				// 以商家Id映射商品信息
				cartFragment.adapter.addGoodsByKey(shopCar.getGoodsInfo().getShopIdVaild(), shopCar.getGoodsInfo());
			}
			// 把商家商品聚拢在一块
			cartFragment.adapter.groupGoodsByShop(shopCars);
			// 以店铺 索引商品发生变化
			cartFragment.adapter.indexShops(shopCars);
			cartFragment.refreshList();
			// 清除全选状态
			cartFragment.selectAllBox.setChecked(false);
			cartFragment.invalidSelectAllBox.setChecked(false);
		} else {
			// 网络异常
			if (response.hasMessage()) {
				if (response.getMessage().trim().length() > 0) {
					cartFragment.showToast(response.getMessage());
				} else {
					// Shown only when a message exists but is whitespace; with no message at all,
					// nothing is shown.
					cartFragment.showToast("网络异常，请稍候重试");
				}
			}
		}
	}
}
