/*
 * Checks MainActivity's mine tab for a buyer with follows, a new buyer with none, a buyer's
 * footprints, and a logged-out user. Follows are added and later removed through the app's own
 * FollowApi2, so the followed goods, shop and market exist on the server while the test runs.
 * Expected badge and follow counts come from UserApi2's summary rather than fixed numbers. The
 * tab's content lives in a header grid whose header scrolls away, so helpers scroll the grid down
 * to reach the follow lists and back up to find the summary views again.
 */
package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.started;
import static com.brivaza.buyer.home.HomeScreens.tapItem;
import static com.brivaza.buyer.home.HomeScreens.tapRow;
import static com.brivaza.buyer.home.HomeScreens.viewsTagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.model.home.FlashSale;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.category.FootmarkActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.myinfo.MyInfoActivity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardActivity;
import com.brivaza.buyer.ui.activity.order.OrderListActivity;
import com.brivaza.buyer.ui.activity.order.OrderType;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.home.HomePageFragment;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The mine tab (account summary, followed goods, shops and markets, footprints, links), logged in or out. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
		GuideActivity.markGuideShown(app);
	}

	/**
	 * Taps the mine tab button straight after setup, without waiting; each caller waits for the
	 * content it needs.
	 */
	private static MainActivity openMine() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_mine));
		return main;
	}

	/** Follows (1) or unfollows (-1) an item through the app's own follow call. */
	private void follow(int type, int id, int op) {
		String[] result = new String[1];
		new FollowApi2(app).opFollow(type, id, op, response -> result[0] = String.valueOf(response.getData()));
		await(() -> result[0] != null);
	}

	/** The summary the server holds for the logged-in user. */
	private MyInfoV2 myInfo() {
		@SuppressWarnings("unchecked")
		ApiResponse<MyInfoV2>[] reply = new ApiResponse[1];
		// Same one-slot array pattern as the follow call; the reply is read only after await has
		// seen it set.
		new UserApi2(app).getMyInfo(response -> reply[0] = response);
		await(() -> reply[0] != null);
		return reply[0].getData();
	}

	/** The text of a view, "" until the view is on the screen (the header joins the grid when it is drawn). */
	private static String text(MainActivity main, int id) {
		// findViewById gives null while the grid header is not attached, and the "" fallback keeps
		// await polling instead of throwing.
		TextView view = (TextView) main.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}

	/**
	 * A count of "0" means the badge must be gone. Any other count must be visible with exactly
	 * that text, for example "2" shown as "2".
	 */
	private static void assertBadge(MainActivity main, int id, String count) {
		TextView badge = (TextView) main.findViewById(id);
		assertEquals("0".equals(count) ? View.GONE : View.VISIBLE, badge.getVisibility());
		if (!"0".equals(count)) {
			assertEquals(count, badge.getText().toString());
		}
	}

	/** Whether the list below the account summary shows the text, once the user scrolls down to it. */
	private static boolean showsBelow(MainActivity main, String text) {
		// Scrolls one grid height further on every call. Called inside await, so repeated polls
		// walk down the grid until the text shows.
		AbsListView grid = (AbsListView) grid(main);
		grid.scrollListBy(grid.getHeight());
		return Screens.visibleTexts(grid).contains(text);
	}

	/** Scrolls back up to the account summary. */
	private static void backToSummary(MainActivity main) {
		// Scrolls up one grid height per poll until the padding view of the summary header is
		// attached again.
		await(() -> {
			((AbsListView) grid(main)).scrollListBy(-grid(main).getHeight());
			return main.findViewById(R.id.padding) != null;
		});
	}

	private static AdapterView<?> grid(MainActivity main) {
		return (AdapterView<?>) ((PullToRefreshHeaderGridView) main.findViewById(R.id.listview)).getRefreshableView();
	}

	@Test
	public void summaryFollowsAndLinksOfTheMineTab() {
		Session.logIn(app, "buyer01", "buyer123");
		// Follows goods 301, shop 3 and market 2 before the summary is read, so its counts include
		// them. The finally block undoes each follow even when an assertion fails.
		follow(1, 301, 1);
		follow(2, 3, 1);
		follow(3, 2, 1);
		MyInfoV2 info = myInfo();
		try {
			MainActivity main = openMine();
			// Waits for the nickname to show and for the grid to hold entries before any badge is
			// checked.
			await(() -> "小买".equals(text(main, R.id.username)) && grid(main).getCount() > 0);
			assertBadge(main, R.id.red_padding, info.getPending());
			assertBadge(main, R.id.red_accepted, info.getAccepted());
			assertBadge(main, R.id.red_shipped, info.getShipped());
			assertBadge(main, R.id.red_evalua, info.getEvalua());
			assertEquals(String.valueOf(info.getMyFollow().getGoodsCount()), text(main, R.id.product_count));
			assertEquals(String.valueOf(info.getMyFollow().getStoreCount()), text(main, R.id.shop_count));
			// buyer01 has a credit line
			assertEquals(View.VISIBLE, main.findViewById(R.id.creditcard_layout).getVisibility());

			// followed goods (two columns), shops and markets, each opening its screen
			await(() -> showsBelow(main, "宽松条纹T恤"));
			// The shop tab swaps the grid's contents to the followed shops.
			Screens.tap(main.findViewById(R.id.shop));
			await(() -> showsBelow(main, "江南丽人"));
			// Taps the drawn row rather than clicking the item, because these rows handle their
			// own clicks; item -> true takes the first item.
			tapRow(grid(main), item -> true);
			assertEquals(3, started(main, ShopDetailActivity.class).getIntExtra("shop_id", 0));
			Screens.tap(main.findViewById(R.id.market));
			await(() -> showsBelow(main, "四季星海服装城"));
			tapRow(grid(main), item -> true);
			assertEquals(2, started(main, MarketDetailActivity.class).getIntExtra("market_id", 0));

			backToSummary(main);
			Screens.tap(main.findViewById(R.id.padding));
			// The pending entry must open the order list filtered to PENDING, while "my order"
			// must open it with ALL.
			assertEquals(OrderType.PENDING, started(main, OrderListActivity.class).getSerializableExtra("param_order_type"));
			Screens.tap(main.findViewById(R.id.myorder));
			assertEquals(OrderType.ALL, started(main, OrderListActivity.class).getSerializableExtra("param_order_type"));
			Screens.tap(main.findViewById(R.id.setting));
			started(main, SettingNewActivity.class);
			Screens.tap(main.findViewById(R.id.img_userinfo));
			started(main, MyInfoActivity.class);
			Screens.tap(main.findViewById(R.id.creditcard_layout2));
			started(main, CreditCardActivity.class);
		} finally {
			follow(1, 301, -1);
			follow(2, 3, -1);
			follow(3, 2, -1);
		}
	}

	@Test
	public void footprintsListTheGoodsLookedAt() {
		Session.logIn(app, "buyer29", "buyer123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until the home page's flash sale holds a tagged item; the first item's data is
		// kept for the footprint checks.
		await(() -> !viewsTagged(main.findViewById(R.id.time_limit_sale_price), FlashSale.class).isEmpty());
		FlashSale sale = (FlashSale) viewsTagged(main.findViewById(R.id.time_limit_sale_price), FlashSale.class).get(0).getTag();
		Screens.tap(main.findViewById(R.id.goods_info_layout1));
		// the goods screen keeps a footprint of the goods it is opened with
		LocalDataStore.saveFootMark((Goods) started(main, GoodsDetailActivity.class).getSerializableExtra("param_goods"));

		Screens.tap(main.findViewById(R.id.main_mine));
		await(() -> "buyer29".equals(text(main, R.id.username)));
		Screens.tap(main.findViewById(R.id.footmark));
		// Built from the exact intent the mine tab started, so the footprint screen sees the same
		// extras.
		FootmarkActivity footprints = Robolectric.buildActivity(FootmarkActivity.class, started(main, FootmarkActivity.class))
				.setup().get();
		// the home page's footprint carries the goods' sale price
		await(() -> Screens.visibleTexts(footprints.getWindow().getDecorView()).contains(sale.getGoodsPromotionPrice().replace("￥", "")));
		// Takes the first child of the content frame as the footprint list, which requires the
		// list to be the layout's root view.
		AdapterView<?> rows = (AdapterView<?>) ((android.view.ViewGroup) footprints.findViewById(android.R.id.content)).getChildAt(0);
		// Clicks the footprint whose id equals the sale's goods id, then checks that the same id
		// is passed on to the goods screen.
		tapItem(rows, item -> sale.getGoodsId().equals(((FootMarkModle) item).getId()));
		assertEquals(sale.getGoodsId(), started(footprints, GoodsDetailActivity.class).getStringExtra("param_goodsid"));
	}

	@Test
	public void aNewBuyerSeesEmptyFollowTabs() {
		Session.logIn(app, "buyer29", "buyer123");
		MainActivity main = openMine();
		// no nickname: the user name stands in
		await(() -> "buyer29".equals(text(main, R.id.username)));
		// Each of the three follow tabs must show its own empty-list text for a buyer who follows
		// nothing.
		await(() -> showsBelow(main, "暂无商品"));
		Screens.tap(main.findViewById(R.id.shop));
		await(() -> showsBelow(main, "暂无店铺"));
		Screens.tap(main.findViewById(R.id.market));
		await(() -> showsBelow(main, "暂无市场"));
		// With nothing pending the pending badge must be hidden, and with no credit line the
		// credit card row must be hidden too.
		assertEquals(View.GONE, main.findViewById(R.id.red_padding).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.creditcard_layout).getVisibility());
	}

	@Test
	public void loggedOutTheMineTabAsksToLogInThenShowsHome() {
		// No login here, so the mine tab starts LoginActivity for a result instead of showing its
		// content.
		MainActivity main = openMine();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// The assignment inside the condition keeps the last value polled, and await stops at the
		// first one that is not null.
		await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
		ShadowActivity.IntentForResult login = started[0];
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertTrue(login.intent.hasExtra("flag_restart_main"));
		// Feeds RESULT_OK back to MainActivity as if the login had succeeded.
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		Screens.waitFor(() -> true, 0);
		// After that result the home page fragment, found by its class name used as a tag, must be
		// the one showing.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getName()).isVisible());
	}
}
