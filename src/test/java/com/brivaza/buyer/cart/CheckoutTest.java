/*
 * Walks a checkout from the cart tab: select all and 结算, then the review screen. The review offers
 * per-shop delivery, coupon and free-postage card, and its submission creates orders that are read
 * back through the order API. Each screen started by another is built by hand with
 * CartScreens.open. Screens started for a result return it through returnResult, and the review's
 * totals are checked again after each one. A second path covers a guest cart: added while logged
 * out, it shows on a refresh. Checking it out starts the login screen, whose result the test
 * delivers after logging in again.
 */
package com.brivaza.buyer.cart;

import static com.brivaza.buyer.cart.CartScreens.cartRow;
import static com.brivaza.buyer.cart.CartScreens.cartView;
import static com.brivaza.buyer.cart.CartScreens.open;
import static com.brivaza.buyer.cart.CartScreens.openCart;
import static com.brivaza.buyer.cart.CartScreens.returnResult;
import static com.brivaza.buyer.cart.CartScreens.row;
import static com.brivaza.buyer.cart.CartScreens.rowOrNull;
import static com.brivaza.buyer.cart.CartScreens.started;
import static com.brivaza.buyer.cart.CartScreens.startedForResult;
import static com.brivaza.buyer.cart.CartScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.shopcar.DiscountCouponActivity;
import com.brivaza.buyer.ui.activity.shopcar.EditShopCarListActivity;
import com.brivaza.buyer.ui.dialog.AddShopCarSuccessDialog;
import com.brivaza.buyer.ui.activity.shopcar.ExpressageActivity;
import com.brivaza.buyer.ui.activity.shopcar.FreightCarActivity;
import com.brivaza.buyer.ui.activity.shopcar.PayActivity;
import com.brivaza.buyer.ui.activity.shopcar.SettleAccountsActivity;
import com.brivaza.buyer.ui.activity.shopcar.ShopCarGoodsListActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Check out (stock check, a guest cart merges after login); review and submit the order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// (the account stays in memory from test to test)
		AccountManager.getInstance().logout();
		GuideActivity.markGuideShown(app);
	}

	private static List<String> texts(Activity activity) {
		return Screens.visibleTexts(activity.getWindow().getDecorView());
	}

	/** The review screen opened by the cart's 结算 button, once its shops are shown. */
	static SettleAccountsActivity openReview(MainActivity main, String shopName) {
		SettleAccountsActivity settle = open(SettleAccountsActivity.class, main);
		ListView shops = (ListView) settle.findViewById(R.id.listview);
		Screens.waitFor(() -> shops.getAdapter().getCount() > 0 && rowOrNull(shops, shopName) != null, 10000);
		return settle;
	}

	@Test
	public void reviewsTheOrderWithDeliveryCouponAndCardThenSubmitsIt() {
		Session.logIn(app, "buyer14", "buyer123");
		// buyer14's cart is set to two specs, one per shop: goods 101 spec 1011 x 2 and goods 301
		// spec 3011 x 3.
		CartScreens.resetCart(app, "101-1011-2", "301-3011-3");
		MainActivity main = openCart("宽松条纹T恤");
		Screens.tap(main.findViewById(R.id.shop_car_isSelectAll));
		Screens.tap(main.findViewById(R.id.shop_car_count_button));
		SettleAccountsActivity settle = openReview(main, "江南丽人");
		ListView shops = (ListView) settle.findViewById(R.id.listview);
		// The default address loads apart from the shops, so it gets its own wait.
		Screens.waitFor(() -> texts(settle).contains("广东省 广州市 越秀区 环市中路88号"), 10000);
		assertTrue(texts(settle).toString(), texts(settle).containsAll(Arrays.asList("孙订", "13900000014")));
		// 雅衣坊: 2 x 89 with its coupon (满100减10), express to Guangzhou 8; 江南丽人: 3 x 42, EMS 20
		assertTrue(Screens.visibleTexts(row(shops, "雅衣坊")).containsAll(Arrays.asList("1款2件", "快递　￥8.00",
				"满100元减10元", "￥178.00", "(运费:8.00)", "货款:￥176.00")));
		assertTrue(Screens.visibleTexts(row(shops, "江南丽人")).containsAll(Arrays.asList("1款3件", "EMS　￥20.00", "不使用",
				"(运费:20.00)", "货款:￥146.00")));
		// The shop totals sum to 176 + 146 = 322, with freight 8 + 20 = 28.
		assertTrue(texts(settle).contains("2款5件商品 (运费￥28.00) ￥322.00"));

		// the goods list of a shop
		Screens.tap(row(shops, "雅衣坊").findViewById(R.id.goods_list_layout));
		ShopCarGoodsListActivity goods = open(ShopCarGoodsListActivity.class, settle);
		// The goods list sums up colours and sizes: for 雅衣坊, one colour and one size, two pieces.
		assertTrue(texts(goods).containsAll(Arrays.asList("雅衣坊", "碎花雪纺连衣裙", "红色", "S", "2", "1色1码共2件")));
		// another shop's pictures open that shop's goods
		Screens.tap(row(shops, "江南丽人").findViewById(R.id.images_layout));
		// Tapping a shop's pictures opens the same goods screen for that shop alone.
		assertTrue(texts(open(ShopCarGoodsListActivity.class, settle)).containsAll(Arrays.asList("江南丽人", "宽松条纹T恤")));

		// freight by road instead of express for 雅衣坊
		Screens.tap(row(shops, "雅衣坊").findViewById(R.id.select_expressage_1));
		ExpressageActivity delivery = open(ExpressageActivity.class, settle);
		assertTrue(texts(delivery).containsAll(Arrays.asList("快递", "预计运费 ￥8.00", "货运", "预计运费 ￥30.00")));
		tapRow((ListView) delivery.findViewById(R.id.express_list), "货运");
		// Lets the delivery screen's posted work after the tap run before its result is handed
		// back.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		returnResult(delivery, settle);
		// the coupon is chosen again from the shop's list
		Screens.tap(row(shops, "雅衣坊").findViewById(R.id.discount_layout));
		DiscountCouponActivity coupons = open(DiscountCouponActivity.class, settle);
		tapRow((ListView) coupons.findViewById(R.id.discount_list), "满100元减10元");
		returnResult(coupons, settle);
		// With road freight and the coupon: 178 - 10 + 30 = 198.
		assertTrue(Screens.visibleTexts(row(shops, "雅衣坊")).containsAll(Arrays.asList("货运 ￥30.00", "(运费:30.00)", "货款:￥198.00")));

		// the free-postage card (满100减8) for 江南丽人
		Screens.tap(row(shops, "江南丽人").findViewById(R.id.satisfy_car_layout));
		FreightCarActivity cards = open(FreightCarActivity.class, settle);
		tapRow((ListView) cards.findViewById(R.id.discount_list), "满100元减8元运费");
		returnResult(cards, settle);
		// The card takes 8 off the 20 EMS freight: 126 + 12 = 138.
		assertTrue(Screens.visibleTexts(row(shops, "江南丽人")).containsAll(Arrays.asList("满100元减8元运费", "(运费:12.00)", "货款:￥138.00")));

		// submit: the server makes one order per shop and the pay screen opens for them
		Screens.tap(settle.findViewById(R.id.settle_accounts));
		// The review finishes once the server has made the orders. It then starts the pay screen
		// with their ids joined by commas under param_order_ids.
		Screens.waitFor(settle::isFinishing, 10000);
		Intent pay = started(settle, PayActivity.class);
		String[] ids = pay.getStringExtra("param_order_ids").split(",");
		assertEquals(2, ids.length);
		assertEquals(Activity.RESULT_OK, shadowOf(settle).getResultCode());
		// The ids follow the shops' order on the review. Each order's amount is goods less coupon,
		// and its total adds freight: 168 + 30 = 198 and 126 + 12 = 138.
		Order first = orderDetail(Integer.parseInt(ids[0]));
		assertEquals(Arrays.asList("雅衣坊", 168.0, 30.0, 198.0),
				Arrays.asList(first.getStoreName(), first.getOrderAmount(), first.getShippingFee(), first.getTotalPrice()));
		Order second = orderDetail(Integer.parseInt(ids[1]));
		assertEquals(Arrays.asList("江南丽人", 126.0, 12.0, 138.0),
				Arrays.asList(second.getStoreName(), second.getOrderAmount(), second.getShippingFee(), second.getTotalPrice()));
		// the ordered goods have left the cart
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(again.findViewById(R.id.main_shop_car));
		Screens.waitFor(() -> {
			// Each poll idles the looper 100 ms so the cart fragment can attach and draw its empty
			// text.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			return cartView(again) != null && texts(again).contains("你的购物车空空如也，去抢购商品吧");
		}, 10000);
	}

	/**
	 * The reply is held in a one-element array because the lambda may only write through an
	 * effectively final variable. The wait polls until the callback has run.
	 */
	private Order orderDetail(int orderId) {
		@SuppressWarnings("unchecked")
		ApiResponse<Order>[] reply = new ApiResponse[1];
		new OrderApi(app).getOrderDetail(orderId, response -> reply[0] = response);
		Screens.waitFor(() -> reply[0] != null, 10000);
		return reply[0].getData();
	}

	/** A pull down on the cart list, as the user refreshes it. */
	private static void pullDown(View list) {
		// Down at y 10, ten moves every 40 pixels from 40 to 400, then up at 400, all timed from
		// one base with the up 500 ms after the down.
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 400; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	@Test
	public void aGuestCartMergesIntoTheUsersAtCheckoutAndAnAddressIsNeeded() {
		Session.logIn(app, "buyer15", "buyer123");
		// buyer15's server cart starts with one 商务长袖衬衫: goods 201, spec 2012, one piece.
		CartScreens.resetCart(app, "201-2012-1");
		MainActivity main = openCart("商务长袖衬衫");
		// the session ends; as a guest, goods go into this device's cart
		AccountManager.getInstance().logout();
		EditShopCarListActivity specs = AddToCartTest.openSpecs(EditShopCarListActivity.createIntent(app, "301", 1));
		ListView sizes = (ListView) specs.findViewById(R.id.listview);
		Screens.tap(row(sizes, "均码").findViewById(R.id.goods_info_add));
		Screens.tap(specs.findViewById(R.id.add_shop_car));
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddShopCarSuccessDialog, 10000);
		// Cancel on the success dialog leaves the test on the spec screen instead of going to the
		// cart.
		Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.edit_cancel_textview));
		// back on the cart, a refresh shows the guest cart; checking it out asks to log in
		pullDown(cartView(main).findViewById(R.id.shop_car_list));
		// After the refresh, the logged-out cart shows only the guest goods and not buyer15's
		// server cart.
		Screens.waitFor(() -> cartRow(main, "宽松条纹T恤") != null && cartRow(main, "商务长袖衬衫") == null, 10000);
		Screens.tap(main.findViewById(R.id.shop_car_isSelectAll));
		Screens.tap(main.findViewById(R.id.shop_car_count_button));
		// Checking out as a guest starts the login screen for a result. The test logs in itself
		// and then delivers RESULT_OK without data in that screen's place.
		ShadowActivity.IntentForResult login = startedForResult(main, LoginActivity.class);
		Session.logIn(app, "buyer15", "buyer123");
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);

		// merged, the checkout goes on to the review; the user has no address yet
		SettleAccountsActivity settle = openReview(main, "江南丽人");
		// The review holds one kind and one piece, only the guest's goods. It offers to add an
		// address because buyer15 has none.
		assertTrue(texts(settle).containsAll(Arrays.asList("1款1件", "+ 添加收货地址")));
		Screens.tap(settle.findViewById(R.id.settle_accounts));
		assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
		MainActivity again = openCart("宽松条纹T恤");
		// The server cart still holds 商务长袖衬衫 beside the guest goods, so the guest cart was merged
		// into the user's cart rather than replacing it.
		assertTrue(cartRow(again, "商务长袖衬衫") != null);
	}
}
