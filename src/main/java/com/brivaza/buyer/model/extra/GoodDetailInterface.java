/*
 * Bridges a product-detail web page to the app. Page script calls these methods to report the
 * product's store, close the page, or open the cart editor, another product, the store screen or
 * the dialer. setGoodsInfo stores the store id and phone that gotoStore and the getters read
 * later, so gotoStore answers false until the page has sent a positive id. Every bridge method
 * hands its result back to the page through returnJs.
 */
package com.brivaza.buyer.model.extra;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivaza.buyer.ui.activity.shopcar.EditShopCarListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.ToastUtils;

public class GoodDetailInterface extends BaseJavascriptInterface {

	/**
	 * 当前商品id
	 */
	private int goodsId = 0;

	/**
	 * 当前商品店铺id
	 */
	private int storeId = 0;
	private String storePhone = "";

	public GoodDetailInterface(Activity context, WebView mWebView, int goodsId) {
		super(context, mWebView);
		this.goodsId = goodsId;
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public String setGoodsInfo(String sid, String sphone, String spic) {
		try {
			// Any sid that does not parse, such as "abc", empty or null, becomes 0, so the page
			// gets false and gotoStore stays refused; "12" gives 12 and true.
			storeId = Integer.parseInt(sid);
		} catch (Exception e) {
			storeId = 0;
		}
		storePhone = sphone;
		return returnJs(storeId > 0);
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public String gotoCart() {
		ToastUtils.showToast(context, "进入进货车...");
		return returnJs(true);
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public String closePage() {
		context.finish();
		return returnJs(true);
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public String addToCart() {
		context.startActivity(EditShopCarListActivity.createIntent(context, String.valueOf(goodsId), 1));
		return returnJs(true);
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public String gotoGoods(String goodsID) {
		int gid = 0;
		try {
			// Parsed only to check it; the original string is what goes into the intent, and "0"
			// or "x" returns false with no navigation.
			gid = Integer.parseInt(goodsID);
		} catch (Exception e) {
		}
		if (gid <= 0) {
			return returnJs(false);
		}
		Intent intent = GoodsDetailActivity.buildIntent(context, goodsID);
		context.startActivity(intent);
		// The current detail screen closes, so the new product replaces it rather than stacking on
		// top.
		context.finish();
		return returnJs(true);
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public String gotoStore() {
		if (storeId <= 0) {
			return returnJs(false);
		}
		Intent intent = new Intent(context,ShopDetailActivity.class);
		intent.putExtra("shop_id", storeId);
		// If a store screen is already in the task, the screens above it are cleared and that
		// screen gets this intent instead of a new copy starting.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		return returnJs(true);
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public String phoneCall(String phone) {
		context.startActivity(IntentUtils.getCallIntent(context, phone));
		return returnJs(true);
	}

	public int getStoreId() {
		return storeId;
	}

	public String getStorePhone() {
		return storePhone == null ? "" : storePhone;
	}

}
