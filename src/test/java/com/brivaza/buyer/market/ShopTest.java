/*
 * Drives the buyer app's shop screens under Robolectric against the data the test session starts
 * from: the keyword search's shop list with its tabs and origin-city filter, the nearby tab's shop
 * list, and a shop's detail page. Each test builds a real activity, then polls with until() until
 * the asynchronously filled list or header shows the expected content, and only then asserts.
 * start() runs before every test and supplies the application that intents are built on. openShop
 * is static and package-visible, so other code in the package can open a detail page and wait for
 * its header the same way.
 */
package com.brivaza.buyer.market;

import static com.brivaza.buyer.market.MarketScreens.hasText;
import static com.brivaza.buyer.market.MarketScreens.names;
import static com.brivaza.buyer.market.MarketScreens.next;
import static com.brivaza.buyer.market.MarketScreens.popupList;
import static com.brivaza.buyer.market.MarketScreens.screen;
import static com.brivaza.buyer.market.MarketScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.shop.ShopListData;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopListActivity2;
import com.brivaza.buyer.ui.home.NearbyFragment;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search shops, nearby shops; shop detail with goods tabs: follow, call or chat, share. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * The current test's application, reassigned by start() before each test and used to build
	 * intents and to log in.
	 */
	private Application app;

	@Before
	public void start() {
		app = MarketScreens.start();
	}

	/**
	 * Hands names() the item class and the store-name getter; the returned list of names is what
	 * the size and order assertions below compare.
	 */
	private static List<String> shopNames(ListView list) {
		return names(list, ShopListData.ShopList.class, ShopListData.ShopList::getStoreName);
	}

	@Test
	public void searchedShopsByTabAndCityOfOrigin() {
		// the search screen's answer for shops (type 1) opens the shop list with the keyword
		Intent intent = ShopListActivity2.newSearchIntent(app, "衬衫");
		// setup() takes the activity through create, start and resume before the list is
		// inspected.
		ShopListActivity2 shops = Robolectric.buildActivity(ShopListActivity2.class, intent).setup().get();
		View screen = screen(shops);
		// The pull-to-refresh widget wraps the real ListView; getRefreshableView() returns the
		// inner list whose adapter holds the shops.
		ListView list = ((PullToRefreshListView) shops.findViewById(R.id.search_shop_ptrlistview)).getRefreshableView();
		// 诚信经营 (the default tab): shops selling shirts, best credit first
		until(() -> shopNames(list).size() == 6, screen);
		assertEquals(List.of("阳光男孩", "优雅淑女", "型男社", "维纳斯女装", "西湖绅士", "简约风尚"), shopNames(list));
		// 包邮: those with free postage
		Screens.tap(shops.findViewById(R.id.trysell_time_layout));
		until(() -> shopNames(list).equals(List.of("优雅淑女", "维纳斯女装")), screen);
		// Walks every adapter item; items that are not ShopList pass trivially, and each shop must
		// have isBaoYou equal to "1".
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object shop = list.getAdapter().getItem(i);
			assertTrue(!(shop instanceof ShopListData.ShopList) || "1".equals(((ShopListData.ShopList) shop).getIsBaoYou()));
		}
		// 产地: no city ticked is refused; 杭州 keeps its shops
		Screens.tap(shops.findViewById(R.id.search_shop_producAddress));
		// Confirming with no city ticked must not filter; the refusal is read as the latest toast
		// Robolectric recorded.
		Screens.tap(shops.findViewById(R.id.activity_shop_list2_confirm));
		assertEquals("提交失败，您还没有选择城市！", ShadowToast.getTextOfLatestToast());
		ListView cities = shops.findViewById(R.id.search_shop_address_listview);
		// The city list loads asynchronously, so the test waits for its two rows before picking
		// one.
		until(() -> cities.getAdapter().getCount() == 2, screen);
		// With a null view, position 1 and id 1, this ticks the second row.
		cities.performItemClick(null, 1, 1);
		Screens.tap(shops.findViewById(R.id.activity_shop_list2_confirm));
		until(() -> shopNames(list).equals(List.of("西湖绅士")), screen);
	}

	@Test
	public void nearbyShopsFromTheNearbyTabNearestFirst() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_nearby));
		// The fragment transaction is not immediate, so the test waits up to 5 seconds for the
		// fragment, found by its class name as tag, before reading its view.
		Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(NearbyFragment.class.getName()) != null, 5000);
		View nearby = main.getSupportFragmentManager().findFragmentByTag(NearbyFragment.class.getName()).getView();
		// Here until() is given the fragment's view rather than an activity's screen.
		until(() -> nearby.findViewById(R.id.shop) != null, nearby);
		Screens.tap(nearby.findViewById(R.id.shop));
		// next() returns the ShopListActivity2 that the tap on main led to.
		ShopListActivity2 shops = next(main, ShopListActivity2.class);
		View screen = screen(shops);
		ListView list = ((PullToRefreshListView) shops.findViewById(R.id.search_shop_ptrlistview)).getRefreshableView();
		// the shops within reach of the device in Guangzhou (none of Hangzhou's)
		until(() -> shopNames(list).size() == 14, screen);
		assertTrue(shopNames(list).containsAll(List.of("名媛衣阁", "雅衣坊", "童趣屋")));
		// Far-away shops from the search test must be absent, which shows the list is filtered by
		// distance and does not simply list every shop.
		assertTrue(!shopNames(list).contains("江南丽人") && !shopNames(list).contains("西湖绅士"));
	}

	/**
	 * Same as shopNames, but for the goods grid: items of class Goods mapped to their goods name.
	 */
	private static List<String> goodsNames(HeaderGridView grid) {
		return names(grid, Goods.class, Goods::getGoodsName);
	}

	/**
	 * The shop id goes in the "shop_id" extra, and the method returns only once the store name
	 * view has text, so callers always get a loaded header.
	 */
	static ShopDetailActivity openShop(int shopId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shop_id", shopId);
		ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
		until(() -> hasText(shop, R.id.storeName), screen(shop));
		return shop;
	}

	@Test
	public void shopDetailWithGoodsTabsFollowCallChatAndShare() {
		// Logs in before the page is built, so the follow and contact steps run as a signed-in
		// buyer.
		Session.logIn(app, "buyer01", "buyer123");
		ShopDetailActivity shop = openShop(1);
		View screen = screen(shop);
		HeaderGridView grid = ((PullToRefreshHeaderGridView) shop.findViewById(R.id.gridView)).getRefreshableView();
		until(() -> goodsNames(grid).size() == 10, screen);
		// the header (name, address, 7-day try-sell badge, score, goods count, new in 7 days), newest goods first
		assertTrue(Screens.visibleTexts(screen).containsAll(List.of("雅衣坊", "白马服装市场1F-A01", "7天试卖", "评价 4.3", "(12)", "近7天上新(7)")));
		assertEquals("吊带碎花裙", goodsNames(grid).get(0));
		// 热销: best sellers first
		Screens.tap(shop.findViewById(R.id.hotStyle));
		// The hot-sellers tab reloads the grid, and the wait passes once the first name has
		// changed from the newest item to the best seller.
		until(() -> goodsNames(grid).get(0).equals("纯棉印花T恤"), screen);

		// follow, then unfollow: the count under the name follows
		TextView count = shop.findViewById(R.id.storeCredit);
		// The count is read before the tap, so the test does not depend on the shop's starting
		// figure: 5 must become 6 and then 5 again.
		int before = Integer.parseInt(count.getText().toString());
		Screens.tap(shop.findViewById(R.id.fav_img));
		until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), screen);
		assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
		Screens.tap(shop.findViewById(R.id.fav_img));
		// The unfollow toast ends with a space, and the comparison has to match it exactly.
		until(() -> "取消收藏 ".equals(ShadowToast.getTextOfLatestToast()), screen);
		assertEquals(before, Integer.parseInt(count.getText().toString()));

		// contact: the shop's numbers, then the chat
		Screens.tap(shop.findViewById(R.id.btnContact));
		// popupList finds the ListView in the popup the tap opened; of its three rows, row 0
		// places a call and row 2 opens the chat.
		ListView options = popupList(R.id.listView);
		assertEquals(3, options.getAdapter().getCount());
		options.performItemClick(null, 0, 0);
		// getNextStartedActivity pops the intent the click started, so each check reads a fresh
		// one.
		Intent call = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-80000001", call.getDataString());
		// The popup is reopened and the options list obtained earlier is clicked at row 2.
		Screens.tap(shop.findViewById(R.id.btnContact));
		options.performItemClick(null, 2, 2);
		Intent chat = shadowOf(shop).getNextStartedActivity();
		assertEquals(TestChatOneToOneActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is keyed by shop id 1, passed as a string in "chat_fid".
		assertEquals("1", chat.getStringExtra("chat_fid"));

		// share: the share panel with the shop's text
		Screens.tap(shop.findViewById(R.id.btnShare));
		// The share panel is an AlertDialog, and Robolectric's shadow keeps the one shown last.
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(share.isShowing());
		// The second visible text in the dialog's decor view is the share message, which must
		// start with the shop name set between fixed phrases.
		assertTrue(Screens.visibleTexts(share.getWindow().getDecorView()).get(1).startsWith("我觉得 雅衣坊 的货很不错,一般人我不告诉他:"));
	}
}
