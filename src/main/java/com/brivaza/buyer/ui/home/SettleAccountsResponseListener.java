/*
 * Handles the server's checkout check and, if it is approved, opens SettleAccountsActivity. An
 * error containing either of two fixed phrases also restarts the pull-to-refresh and reloads the
 * cart before the toast. A success payload is parsed as JSON, and if result is 1 and canCheckout
 * is set, the distinct selected shop and goods ids are gathered from validCars. The progress
 * dialog is dismissed after all branches.
 */
package com.brivaza.buyer.ui.home;

import android.content.Intent;

import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.ui.activity.shopcar.SettleAccountsActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class SettleAccountsResponseListener implements ResponseCallback<String> {

	final ShopCarFragment fragment;
	/**
	 * Piece count placed in the summary line that is passed to the settle screen.
	 */
	private final int quantity;

	SettleAccountsResponseListener(ShopCarFragment fragment, int quantity) {
		this.fragment = fragment;
		this.quantity = quantity;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				String errorMessage = response.getMessage();
				if ((errorMessage.contains("商品规格错误")) || (errorMessage.contains("库存不足"))) {
					fragment.listView.setRefreshing();
					fragment.loadCartData();
				}
				fragment.showToast(response.getMessage());
			}
		} else {
			String responseStr = response.getData();
			if (responseStr != null) {
				try {
					JSONObject json = new JSONObject(responseStr);
					if (json.getInt("result") == 1) {
						if (fragment.canCheckout) {
							ArrayList shopIdList = new ArrayList();
							ArrayList goodsIdList = new ArrayList();
							ShopCar shopCar;
							// Shop and goods flags are checked separately, so a shop id is kept
							// whenever its row is selected; contains() drops duplicates, so two
							// selected rows of shop 7 yield a single "7".
							for (Iterator iterator = fragment.validCars.iterator(); iterator.hasNext(); ) {
								shopCar = (ShopCar) iterator.next();
								String shopId = String.valueOf(shopCar.getShopId());
								if (shopCar.isSelect() && !shopIdList.contains(shopId)) {
									shopIdList.add(shopId);
								}
								ShopCar.GoodsInfo goodsInfo = shopCar.getGoodsInfo();
								String goodsId = String.valueOf(goodsInfo.getGoodsId());
								if (goodsInfo .isGoodsInfoSelect() && !goodsIdList.contains(goodsId)) {
									goodsIdList.add(goodsId);
								}
							}

							// Both lists must be non-empty; otherwise nothing opens and only the
							// dialog closes.
							if (shopIdList.size() > 0 && goodsIdList.size() > 0) {
								// Joins selectedKindCount and quantity, so 2 kinds and 5 pieces
								// give "2款5件商品 ".
								StringBuilder sb = new StringBuilder().append(fragment.selectedKindCount).append("款") .append(quantity).append("件商品 ");
								Intent intent = SettleAccountsActivity.createIntent(fragment.getActivity(), shopIdList, goodsIdList, sb.toString());
								fragment.startActivityForResult(intent, ShopCarFragment.REQUEST_CLOSE_ACTIVITY);
							}
						}
					} else {
						ToastUtils.showToast(fragment.getActivity(), json.getString("message"));
					}
				} catch (JSONException e) {
					// Malformed JSON, or a missing result or message key, ends in a retry toast.
					e.printStackTrace();
					ToastUtils.showToast(fragment.getActivity(), "请求失败,请重试");
				}
			}
		}
		fragment.progressDialog.dismiss();
	}
}
