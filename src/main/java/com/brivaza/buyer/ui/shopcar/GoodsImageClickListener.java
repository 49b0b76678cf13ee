/*
 * Opens the goods detail screen for one cart item when its image is tapped, passing that item's
 * goods id, turned into a string, to GoodsDetailActivity.buildIntent.
 */
package com.brivaza.buyer.ui.shopcar;

import android.view.View;

import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;

final class GoodsImageClickListener implements View.OnClickListener {

    /**
     * The adapter is kept so that the host activity is looked up through it when the click
     * happens.
     */
    final ShopCarAdapter adapter;

	private final ShopCar.GoodsInfo goodsInfo;

	GoodsImageClickListener(ShopCarAdapter adapter, ShopCar.GoodsInfo goodsInfo) {
		this.adapter = adapter;
		this.goodsInfo = goodsInfo;
	}

	@Override
	public final void onClick(View v) {
		// The same activity both builds the intent and starts it.
		adapter.host.getHostActivity().startActivity(
				GoodsDetailActivity.buildIntent(adapter.host.getHostActivity(),
						String.valueOf(goodsInfo.getGoodsId())));
	}

}
