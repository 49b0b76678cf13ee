/*
 * JavaScript bridge for the goods detail web page, which GoodsDetailActivity registers under the
 * name "Android". Page script calls these methods to open the cart editor, store, other goods,
 * filtered lists and the image browser, to follow, share or place a call, and to report store
 * data. Each bridged call answers the script through returnJs, and UI work such as dialogs and
 * sharing is moved onto the UI thread with runOnUiThread. setGoodsInfo stores the store id and
 * phone that gotoStore and the activity's chat button read later. It also sets the activity's
 * goodsInfoLoaded flag, and it pushes the follow state when the server detail has already arrived.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivaza.buyer.model.extra.BaseJavascriptInterface;
import com.brivaza.buyer.model.market.GoodsFilter;
import com.brivaza.buyer.ui.activity.ImageBrowseActivity;
import com.brivaza.buyer.ui.activity.shopcar.EditShopCarListActivity;
import com.brivaza.buyer.ui.dialog.ConfirmDialog;
import com.brivaza.lib.app.NonProguard;
import com.brivaza.lib.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 商品详情js交互类
 *
 */
class GoodDetailInterface extends BaseJavascriptInterface implements NonProguard {

	private static final String EVENT_FOLLOW_STATE_CHANGE = "FOLLOW_STATE_CHANGE";

	final GoodsDetailActivity detailActivity;

	/**
	 * Zero means the page has not supplied a valid store id yet; gotoStore refuses in that case.
	 */
	private int storeId = 0;
	private String storePhone = "";

	public GoodDetailInterface(GoodsDetailActivity goodsDetailActivity, Activity context, WebView webView) {
		super(context, webView);
		this.detailActivity = goodsDetailActivity;
	}

	@JavascriptInterface
	public String addToCart() {
		context.startActivity(EditShopCarListActivity.createIntent(context, String.valueOf(detailActivity.goodsId), 1));
		return returnJs(true);
	}

	@JavascriptInterface
	public String closePage() {
		context.finish();
		return returnJs(true);
	}

	@JavascriptInterface
	public String follow(String stateJsonString) {
		// Bridge methods run off the UI thread, and toggleFollow may show the login dialog.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Passes false, the same value the activity's own follow button uses.
				detailActivity.toggleFollow(false);
			}
		});
		return returnJs(true);
	}

	public int getStoreId() {
		return storeId;
	}

	public String getStorePhone() {
		// setGoodsInfo may store null from the page, so callers always get a string.
		return storePhone == null ? "" : storePhone;
	}

	@JavascriptInterface
	public String gotoCart() {
		ToastUtils.showToast(context, "进入进货车...");
		return returnJs(true);
	}

	/**
	 * 进入商品的详情页
	 */
	@JavascriptInterface
	public String gotoGoods(String goodsId) {
		// A non-numeric or non-positive id, such as "abc" or "0", leaves id at or below 0, and the
		// script gets false without any navigation.
		int id = 0;
		try {
			id = Integer.parseInt(goodsId);
		} catch (Exception ignore) {
		}
		if (id <= 0) {
			return returnJs(false);
		}
		// The original string is forwarded, and the current page finishes so the new detail
		// replaces it instead of stacking on top.
		Intent intent = GoodsDetailActivity.buildIntent(context, goodsId);
		context.startActivity(intent);
		context.finish();
		return returnJs(true);
	}

	/**
	 * 进入卖家的店铺
	 */
	@JavascriptInterface
	public String gotoStore() {
		if (storeId <= 0) {
			return returnJs(false);
		}

		Intent intent = new Intent(context, ShopDetailActivity.class);
		intent.putExtra("shop_id", storeId);
		// Clears any activities above an existing store page in the task rather than stacking
		// another copy on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

		return returnJs(true);
	}

	public void notifyJsFollowChange() {
		// Posting to the WebView runs the follow-state update on the UI thread even when this is
		// called from a bridge thread.
		detailActivity.webView.post(new FollowStateRunnable(this));
	}

	@JavascriptInterface
	public String phoneCall(final String phone) {
		// The dialog is built and shown on the UI thread, not the bridge's.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The callback receives the number, so confirming the dialog acts on the phone
				// passed in by the script.
				new ConfirmDialog(context).setListener(new GoodsDetailJumpCallback(GoodDetailInterface.this, phone)).setTitleText(phone).setConfirmText("拨打").show();
			}
		});
		return returnJs(true);
	}

	@JavascriptInterface
	public String searchGoods(String tags) {
		try {
			// Malformed JSON is caught and only logged, and the script still gets true.
			GoodsFilter filter = new Gson().fromJson(tags, GoodsFilter.class);

			Intent intent = GoodsListActivity.createFilterIntent(context, filter);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnJs(true);
	}

	@JavascriptInterface
	public String setGoodsInfo(String storeId, String storePhone, String goodsName) {
		try {
			// For example "123" gives 123 and the script gets true; "" or "abc" gives 0 and the
			// script gets false.
			this.storeId = Integer.parseInt(storeId);
		} catch (Exception e) {
			this.storeId = 0;
		}
		this.storePhone = storePhone;
		// Marks on the activity that the page has delivered its goods info.
		detailActivity.goodsInfoLoaded = true;
		if (detailActivity.goodsDetail != null) {
			// The follow state is pushed only if the server detail is already present.
			detailActivity.jsInterface.notifyJsFollowChange();
		}
		return returnJs(this.storeId > 0);
	}

	@JavascriptInterface
	public String share() {
		// The share panel is shown on the UI thread, not the bridge's.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				detailActivity.share();
			}
		});
		return returnJs(true);
	}

	@JavascriptInterface
	public String showImg(String imgsList, String index) {
		try{
			// The list is split on a literal '|'. For example "a.jpg|b.jpg" with index "1" opens
			// the browser on b.jpg; a bad index is only logged, and the script still gets true.
			String[] split = imgsList.split("\\|");
			ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
			int pIndex = Integer.parseInt(index);
			context.startActivity(ImageBrowseActivity.createIntent(context, list, pIndex));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return returnJs(true);
	}

}
