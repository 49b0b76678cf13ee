/*
 * Handles a goods checkbox in the cart. It stores the checked state on the tagged goods info, then
 * recomputes the select flag of each cart entry of the same shop from that shop's goods list.
 * Finally it refreshes the totals, the list and the selection callback, in that order.
 */
package com.brivaza.buyer.ui.shopcar;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.brivaza.buyer.model.shopcar.GoodsSpec;
import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.model.shopcar.ShopCar.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择监听
 * 
 */
final class GoodsSelectListener implements OnClickListener {

	final ShopCarAdapter adapter;

	/**
	 * Constructor
	 * 
	 * @param shopCarAdapter
	 *            ShopCarAdapter
	 */
	GoodsSelectListener(final ShopCarAdapter shopCarAdapter) {
		this.adapter = shopCarAdapter;
	}

	@Override
	public final void onClick(final View view) {
		CheckBox checkBox = (CheckBox) view;
		// The tag must be the GoodsInfo of the clicked row.
		GoodsInfo goodsInfo = (GoodsInfo) view.getTag();
		ArrayList<ShopCar> shop = new ArrayList<ShopCar>();
		goodsInfo.setGoodsInfoSelect(checkBox.isChecked());
		int count = adapter.cars.size();
		for (int i = 0; i < count; i++) {
			ShopCar car = adapter.cars.get(i);
			if (goodsInfo.getShopId() == car.getShopId()) {
				// The map must hold a list for every shop key present in the cart, because the
				// result is used without a null check.
				ArrayList<GoodsInfo> goods_caigou_list = adapter.goodsByShopKey
						.get(car.getGoodsInfo().getShopIdVaild());
				// A shop ends up selected as soon as the scan meets a selected goods. Until then
				// each unselected goods copies the checkbox state, so goods [false, true] with the
				// box unchecked set false and then true.
				for (int j = 0; j < goods_caigou_list.size(); j++) {
					if (goods_caigou_list.get(j).isGoodsInfoSelect()) {
						car.setSelect(goods_caigou_list.get(j)
								.isGoodsInfoSelect());
						break;
					} else {
						car.setSelect(checkBox.isChecked());
						car.setHint(checkBox.isChecked());
					}
				}
			}
		}
		// Entries of other shops, and unselected or invalid goods, have every spec hint cleared to
		// the empty string.
		for (ShopCar car : adapter.cars) {
			if (car.getShopId() == goodsInfo.getShopId()
					&& car.getGoodsInfo().isGoodsInfoSelect()
					&& car.getGoodsInfo().isVaildGoods()) {
				shop.add(car);
			} else {
				List<GoodsSpec> specs = car.getGoodsInfo().getGoodsSpecs();
				for (GoodsSpec spec : specs) {
					spec.setSpec_hint("");
				}
			}
		}
		// Totals are recalculated before the list redraws and before the listener hears of the
		// change.
		adapter.host.recalcTotal();
		adapter.notifyDataSetChanged();
		adapter.selectListener.onSelectionChanged();
	}
}
