/*
 * Drives the goods spec screen under Robolectric against the stub server. Each test logs in,
 * empties the cart through the cart API and opens the spec screen with a goods id. It then taps
 * the plus and minus buttons of size rows and checks totals, toasts and the cart's rows.
 * openSpecs, sizeRow and pickColour find rows and colours by their visible text, so the sizes must
 * have loaded before the other two are called. The checkout tests also use openSpecs to add goods
 * as a guest.
 */
package com.brivaza.buyer.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.shopcar.EditShopCarListActivity;
import com.brivaza.buyer.ui.dialog.AddShopCarSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Add goods to the cart from the goods detail; change a cart item's colours, sizes and quantities. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// (the account stays in memory from test to test)
		AccountManager.getInstance().logout();
		// Done before each test, after the server is set, so the guide counts as already shown for
		// the screens these tests open.
		GuideActivity.markGuideShown(app);
	}

	/** The spec screen as the app opens it, once the goods' sizes and the cart's counts have arrived. */
	static EditShopCarListActivity openSpecs(Intent intent) {
		// setup() takes the activity through create, start, resume and visible, as a launch would.
		EditShopCarListActivity specs = Robolectric.buildActivity(EditShopCarListActivity.class, intent).setup().get();
		ListView sizes = (ListView) specs.findViewById(R.id.listview);
		// the sizes come first (the button hides), then the cart's counts (it shows again)
		Screens.waitFor(() -> sizes.getAdapter().getCount() > 0
				&& specs.findViewById(R.id.add_shop_car).getVisibility() == View.VISIBLE, 10000);
		return specs;
	}

	/** The size row of the colour shown, as the list shows it. */
	private static View sizeRow(EditShopCarListActivity specs, String size) {
		// Rows are matched on their first visible text, the size label. The rows belong to
		// whichever colour is currently picked, so the same size resolves to another row after
		// pickColour. With no match, an AssertionError names the size.
		ListView list = (ListView) specs.findViewById(R.id.listview);
		ListAdapter sizes = list.getAdapter();
		for (int i = 0; i < sizes.getCount(); i++) {
			View row = Screens.shownRow(list, i);
			if (Screens.visibleTexts(row).get(0).equals(size)) {
				return row;
			}
		}
		throw new AssertionError("no size " + size);
	}

	/**
	 * Taps the first child of the colour strip whose visible texts include the colour, which
	 * switches the rows that sizeRow searches. An unknown colour fails with an AssertionError.
	 */
	private static void pickColour(EditShopCarListActivity specs, String colour) {
		LinearLayout colours = (LinearLayout) specs.findViewById(R.id.color_layout_1);
		for (int i = 0; i < colours.getChildCount(); i++) {
			if (Screens.visibleTexts(colours.getChildAt(i)).contains(colour)) {
				Screens.tap(colours.getChildAt(i));
				return;
			}
		}
		throw new AssertionError("no colour " + colour);
	}

	private static List<String> texts(android.app.Activity activity) {
		return Screens.visibleTexts(activity.getWindow().getDecorView());
	}

	@Test
	public void addsGoodsFromTheDetailThenChangesTheirSizesFromTheCart() {
		Session.logIn(app, "buyer12", "buyer123");
		// Clears buyer12's server cart first, so the counts and the cart row checked later come
		// only from this test.
		CartScreens.resetCart(app);
		// what the goods detail's buy button sends
		EditShopCarListActivity specs = openSpecs(EditShopCarListActivity.createIntent(app, "101", 1));
		// The two price tiers show as ￥89.00 for 1-9件 and ￥79.00 for 10件以上.
		assertTrue(texts(specs).containsAll(Arrays.asList("碎花雪纺连衣裙", "全店满500元或10件可混批采购", "红色", "白色",
				"￥89.00", "1-9件", "￥79.00", "10件以上", "加入进货车")));

		// nothing chosen yet
		Screens.tap(specs.findViewById(R.id.add_shop_car));
		// With every count still at zero, adding is refused with this toast.
		assertEquals("商品数量有误，请检查库存或者必须最小选择1件", ShadowToast.getTextOfLatestToast());
		// two red S, then a white L that is out of stock
		Screens.tap(sizeRow(specs, "S").findViewById(R.id.goods_info_add));
		Screens.tap(sizeRow(specs, "S").findViewById(R.id.goods_info_add));
		// Two S at the 1-9件 tier price: 2 x 89 = 178.
		assertTrue(texts(specs).containsAll(Arrays.asList("总计:共 2 件", "￥178.00")));
		pickColour(specs, "白色");
		// White L has no stock, so this tap adds nothing: the cart row checked later holds only
		// red S x 2.
		Screens.tap(sizeRow(specs, "L").findViewById(R.id.goods_info_add));
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		Screens.tap(specs.findViewById(R.id.add_shop_car));
		// The success dialog only appears after the server answers, hence the wait. Its
		// edit_submit button leads to the cart.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddShopCarSuccessDialog, 10000);
		Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.edit_submit_textview));
		Intent toCart = CartScreens.started(specs, MainActivity.class);
		// MainActivity is started with the cart tab's view id in its "event" extra, which is how
		// the cart tab is requested.
		assertEquals(R.id.main_shop_car, toCart.getIntExtra("event", 0));

		// the cart holds them; its 编辑 opens the same screen with the counts filled in
		MainActivity main = CartScreens.openCart("碎花雪纺连衣裙");
		assertTrue(Screens.visibleTexts(CartScreens.cartRow(main, "碎花雪纺连衣裙")).containsAll(Arrays.asList("红色", "S", "x 2")));
		// The row's edit button starts the same spec screen. openSpecs builds it from the intent
		// the cart sent, because Robolectric does not launch started activities by itself.
		Screens.tap(CartScreens.cartRow(main, "碎花雪纺连衣裙").findViewById(R.id.shop_car_goods_info_edit));
		EditShopCarListActivity edit = openSpecs(CartScreens.started(main, EditShopCarListActivity.class));
		// Opened from the cart, the button reads 确定 instead of 加入进货车, and a tap saves changes,
		// confirmed by 修改成功!.
		assertEquals("确定", ((android.widget.Button) edit.findViewById(R.id.add_shop_car)).getText().toString());
		assertTrue(Screens.visibleTexts(sizeRow(edit, "S")).contains("2"));
		// S goes from 2 to 1, red M from 0 to 1 and white M from 0 to 1, for 3 pieces across both
		// colours.
		Screens.tap(sizeRow(edit, "S").findViewById(R.id.goods_info_lessen));
		Screens.tap(sizeRow(edit, "M").findViewById(R.id.goods_info_add));
		pickColour(edit, "白色");
		Screens.tap(sizeRow(edit, "M").findViewById(R.id.goods_info_add));
		assertTrue(texts(edit).contains("总计:共 3 件"));
		Screens.tap(edit.findViewById(R.id.add_shop_car));
		// The screen finishes once the server accepts the change, so the toast is only read after
		// that.
		Screens.waitFor(edit::isFinishing, 10000);
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());

		MainActivity again = CartScreens.openCart("碎花雪纺连衣裙");
		List<String> row = Screens.visibleTexts(CartScreens.cartRow(again, "碎花雪纺连衣裙"));
		// The nine texts after the row's 编辑 label are colour, size and count triples: red before
		// white, and S before M within red.
		assertEquals(Arrays.asList("红色", "S", "x 1", "红色", "M", "x 1", "白色", "M", "x 1"),
				row.subList(row.indexOf("编辑") + 1, row.indexOf("编辑") + 10));
	}

	@Test
	public void anEmptiedCountInTheNumberDialogCountsAsNone() {
		Session.logIn(app, "buyer12", "buyer123");
		CartScreens.resetCart(app);
		EditShopCarListActivity specs = openSpecs(EditShopCarListActivity.createIntent(app, "101", 1));
		Screens.tap(sizeRow(specs, "S").findViewById(R.id.goods_info_add));
		// Tapping the count opens a number dialog. Confirming an emptied field sets S back to
		// zero, so the total reads 0 pieces rather than failing.
		Screens.tap(sizeRow(specs, "S").findViewById(R.id.goods_info_count));
		android.app.Dialog numbers = ShadowDialog.getLatestDialog();
		((android.widget.EditText) numbers.findViewById(R.id.goods_info_count)).setText("");
		Screens.tap(numbers.findViewById(R.id.confirm));
		assertTrue(texts(specs).contains("总计:共 0 件"));
	}
}
