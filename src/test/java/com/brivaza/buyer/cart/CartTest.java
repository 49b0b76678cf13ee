/*
 * Checks the cart tab of the main screen for buyers whose carts the stub server holds in advance.
 * It covers rows grouped by shop, selection totals, stock hints, and deleting, collecting and
 * clearing invalid goods. Valid and invalid goods are listed apart, chosen from the title bar's
 * right-hand menu. tick and pickFromMenu drain the main looper after their taps, so the footer
 * totals and the menu's mode switch are drawn before the assertions read them.
 */
package com.brivaza.buyer.cart;

import static com.brivaza.buyer.cart.CartScreens.cartRow;
import static com.brivaza.buyer.cart.CartScreens.cartRows;
import static com.brivaza.buyer.cart.CartScreens.openCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** View the cart, select goods and shops, totals; delete goods, clear invalid ones, move to favourites. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// (the account stays in memory from test to test)
		AccountManager.getInstance().logout();
		GuideActivity.markGuideShown(app);
	}

	/** Ticks the goods of a row (or its shop) as the user does. */
	private static void tick(MainActivity main, String goodsName, int checkBoxId) {
		Screens.tap(cartRow(main, goodsName).findViewById(checkBoxId));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static List<String> texts(MainActivity main) {
		return Screens.visibleTexts(main.getWindow().getDecorView());
	}

	/** Opens the title bar's "more" menu and picks 有效商品 or 失效商品. */
	private static void pickFromMenu(MainActivity main, int itemId) {
		Screens.tap(main.getTopBar().getRightView());
		// The menu is a PopupWindow, so it is found through the application's shadow rather than
		// the activity's views.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Screens.tap(menu.getContentView().findViewById(itemId));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Taps the confirm button of whatever dialog is latest, so callers must have just opened a
	 * confirmation dialog.
	 */
	private static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		Screens.tap(dialog.findViewById(R.id.btnConfirm));
	}

	@Test
	public void showsTheGoodsByShopWithTheInvalidOnesApartAndTotalsTheSelection() {
		Session.logIn(app, "buyer01", "buyer123");
		MainActivity main = openCart("碎花雪纺连衣裙");
		// buyer01's cart holds two valid goods; the invalid 夏季短袖POLO衫 is kept out of the plain
		// list.
		assertTrue(texts(main).contains("购物车(2)"));
		List<String> first = Screens.visibleTexts(cartRow(main, "碎花雪纺连衣裙"));
		// The dress holds red S x 2 and M x 3, five pieces at ￥89.00: 5 x 89 = 445.
		assertTrue(first.toString(), first.containsAll(Arrays.asList("雅衣坊", "￥89.00", "红色", "S", "x 2", "M", "x 3", "￥445.00")));
		assertTrue(Screens.visibleTexts(cartRow(main, "商务长袖衬衫")).containsAll(Arrays.asList("型男社", "￥118.00")));
		assertFalse(texts(main).contains("夏季短袖POLO衫"));

		// one goods, then its whole shop and the other shop: kinds, pieces and money add up
		tick(main, "碎花雪纺连衣裙", R.id.shop_car_goods_check);
		assertTrue(texts(main).containsAll(Arrays.asList("￥445.00", "1款5件商品  不包含运费")));
		tick(main, "商务长袖衬衫", R.id.shop_car_all_check);
		// Ticking the second shop adds the shirt: 445 + 2950 = 3395, over 2 kinds and 5 + 25 = 30
		// pieces, so the shirt is 25 pieces at 118.
		assertTrue(texts(main).containsAll(Arrays.asList("￥3395.00", "2款30件商品  不包含运费")));
		tick(main, "碎花雪纺连衣裙", R.id.shop_car_goods_check);
		// Unticking the dress leaves only the shirt: 3395 - 445 = 2950 for 25 pieces.
		assertTrue(texts(main).containsAll(Arrays.asList("￥2950.00", "1款25件商品  不包含运费")));

		// the invalid goods are listed on their own
		pickFromMenu(main, R.id.invalid_goods);
		assertTrue(texts(main).contains("失效商品"));
		// In invalid mode the list holds a single row, that of 型男社's invalid goods.
		assertTrue(Screens.visibleTexts(cartRows(main).get(0)).containsAll(Arrays.asList("型男社", "夏季短袖POLO衫")));
		assertEquals(1, cartRows(main).size());
	}

	@Test
	public void goodsShortOfStockAreFlaggedAndStopTheirCheckout() {
		Session.logIn(app, "buyer01", "buyer123");
		MainActivity main = openCart("商务长袖衬衫");
		Screens.tap(main.findViewById(R.id.shop_car_isSelectAll));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// With everything selected, the footer counts the shops that fall short of the buying
		// conditions. The shirt's white spec has only 15 left.
		assertTrue(texts(main).contains("有1个店铺未满足进货条件"));
		assertTrue(Screens.visibleTexts(cartRow(main, "商务长袖衬衫")).contains("白色库存不足,剩余15件"));
		// the spec short of stock keeps its hint while the cart's other specs are checked, so the checkout
		// stops before it asks the server
		int checks = StubServer.logLines("checkCartLower").size();
		Screens.tap(main.findViewById(R.id.shop_car_count_button));
		assertEquals("请检查结算的商品", ShadowToast.getTextOfLatestToast());
		assertEquals(checks, StubServer.logLines("checkCartLower").size());
	}

	@Test
	public void deletesGoodsClearsInvalidOnesAndMovesGoodsToFavourites() {
		Session.logIn(app, "buyer13", "buyer123");
		MainActivity main = openCart("宽松条纹T恤");
		// Delete and collect are tested in the valid-goods mode picked from the menu.
		pickFromMenu(main, R.id.valid_goods);
		// With nothing ticked, delete only toasts.
		Screens.tap(main.findViewById(R.id.shop_car_count_btn_delete));
		assertEquals("请选择删除的商品", ShadowToast.getTextOfLatestToast());

		tick(main, "宽松条纹T恤", R.id.shop_car_goods_check);
		Screens.tap(main.findViewById(R.id.shop_car_count_btn_delete));
		assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你确定要删除所选商品么？"));
		confirmDialog();
		// The row disappears once the server confirms the delete, and the toast is read after
		// that.
		Screens.waitFor(() -> cartRow(main, "宽松条纹T恤") == null, 10000);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(cartRow(main, "纯棉印花T恤") != null);

		tick(main, "纯棉印花T恤", R.id.shop_car_goods_check);
		// Collecting is confirmed only by the toast, which arrives after the server answers, hence
		// the wait.
		Screens.tap(main.findViewById(R.id.shop_car_count_btn_collect));
		Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

		// back to the plain cart, then clear the invalid goods
		Screens.tap(main.getTopBar().getLeftView());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.shop_car_count_button).getVisibility());
		pickFromMenu(main, R.id.invalid_goods);
		assertTrue(Screens.visibleTexts(cartRows(main).get(0)).contains("夏季短袖POLO衫"));
		// In invalid mode, the right title button clears all invalid goods once the confirmation
		// dialog is accepted.
		Screens.tap(main.getTopBar().getRightView());
		confirmDialog();
		Screens.waitFor(() -> cartRows(main).isEmpty(), 10000);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		// Idling 200 ms lets the work posted after the list empties run before the empty-page text
		// is checked.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertTrue(texts(main).contains("当前页面暂无商品，请返回"));
	}
}
