/*
 * Drives MainActivity's home tab under Robolectric, with the app pointed at the server StubServer
 * provides and its static account and database state reset before each test. Each test builds the
 * activity and waits until the banner pager has pages. It then checks what the sections draw and
 * which screen each tap starts. Views are found by the type of their tag through viewsTagged.
 * Waits go through await, which moves the main looper a frame at a time until a condition holds. A
 * reload is detected by comparing request log counts for a path before and after a pull.
 */
package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.imageResource;
import static com.brivaza.buyer.home.HomeScreens.pull;
import static com.brivaza.buyer.home.HomeScreens.started;
import static com.brivaza.buyer.home.HomeScreens.viewsTagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.HomeApi;
import com.brivaza.buyer.model.home.Advertise;
import com.brivaza.buyer.model.home.CharacteristicMarkets;
import com.brivaza.buyer.model.home.FlashSale;
import com.brivaza.buyer.model.home.HotMarket;
import com.brivaza.buyer.model.home.RecommendGoods;
import com.brivaza.buyer.model.home.TrySale;
import com.brivaza.buyer.model.market.GoodsFilter;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.category.CategoryActivity;
import com.brivaza.buyer.ui.activity.homepage.ScanQRCodeByZBarActivity;
import com.brivaza.buyer.ui.activity.hotshot.HotShotActivity;
import com.brivaza.buyer.ui.activity.message.MessageActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.VisitMarketActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home feed loads and refreshes, its banners and items open their screens, unread messages show. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

	/**
	 * Set again in every setup, and used by the helpers that call the app's own API classes with
	 * it.
	 */
	private Application app;

	@Before
	public void startOnTheHomeTab() {
		app = RuntimeEnvironment.getApplication();
		// Done before any screen is built, so the activity's requests go to the server whose log
		// the tests count.
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
		// Marked as shown so building MainActivity lands on its tabs; the hot-shot tests, which
		// never open MainActivity, skip this step.
		GuideActivity.markGuideShown(app);
	}

	/**
	 * Runs MainActivity through its whole lifecycle and returns only once the banner adapter
	 * reports at least one page. Every later check of a home section relies on the feed answer
	 * having been applied by then.
	 */
	private MainActivity openHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager banner = (ViewPager) main.findViewById(R.id.adv_pager);
		await(() -> banner.getAdapter().getCount() > 0);
		return main;
	}

	/** The recommended goods names of one page, as the server answers the app's own request. */
	private List<String> recommended(int page) {
		// A one-slot array lets the callback lambda store the reply, since a lambda may only
		// capture effectively final locals; await then polls it until the callback has run.
		@SuppressWarnings("unchecked")
		ApiResponse<ArrayList<RecommendGoods>>[] reply = new ApiResponse[1];
		// Uses the same HomeApi call the screen makes, so the expected names come from the
		// server's answer for that page rather than being written into the test.
		new HomeApi(app).getRecommendGoods(page, response -> reply[0] = response);
		await(() -> reply[0] != null);
		List<String> names = new ArrayList<String>();
		for (RecommendGoods goods : reply[0].getData()) {
			names.add(goods.getGoodsName());
		}
		return names;
	}

	@Test
	public void homeShowsItsSectionsUnreadMessagesAndRefreshes() {
		// Logged in, so the title's message icon has unread messages to show.
		Session.logIn(app, "buyer01", "buyer123");
		MainActivity main = openHome();
		// four banners with a dot each
		assertEquals(4, ((ViewPager) main.findViewById(R.id.adv_pager)).getAdapter().getCount());
		assertEquals(4, ((LinearLayout) main.findViewById(R.id.viewGroup)).getChildCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.banner_layout).getVisibility());
		// flash sale: promotion price beside the crossed-out price
		List<String> texts = Screens.visibleTexts(main.findViewById(R.id.time_limit_sale_price));
		// The failure message is the full list of visible texts, so a mismatch shows what was
		// actually drawn.
		assertTrue(texts.toString(), texts.containsAll(List.of("纯棉印花T恤", "￥29.00", "￥35.00", "碎花雪纺连衣裙", "￥69.00")));
		assertEquals(3, viewsTagged(main.findViewById(R.id.main_page_hot_market_view), HotMarket.class).size());
		// Every name from page 1 of the recommend API must be visible in the recommend section.
		assertTrue(Screens.visibleTexts(main.findViewById(R.id.main_page_brivaza_recommend_view)).containsAll(recommended(1)));
		// buyer01 has unread messages: the title's message icon is lit
		ImageView message = (ImageView) main.findViewById(R.id.top_bar_message);
		// Polled rather than asserted at once, because the icon may change after openHome returns.
		// It is compared by the resource id its drawable was created from.
		await(() -> imageResource(message) == R.drawable.home_icon_message_h);

		// pulling down from the top of the page reloads the feed and the visit statistics
		int loads = StubServer.logLines("index/buyerindex").size();
		int statistics = StubServer.logLines("index/getstatisticsdata").size();
		PullToRefreshScrollView page = (PullToRefreshScrollView) main.findViewById(R.id.pull_refresh_scrollview);
		// Scrolled to the top first, because the pull-to-refresh view only starts a pull-down when
		// its content is at the top.
		page.getRefreshableView().scrollTo(0, 0);
		// With down true, the finger moves ten steps of 40 pixels from the view's centre, 400
		// pixels in all, and then lets go.
		pull(page, true);
		await(() -> StubServer.logLines("index/buyerindex").size() > loads
				&& StubServer.logLines("index/getstatisticsdata").size() > statistics);

		// "换一批" shows the next page of recommended goods
		List<String> next = recommended(2);
		Screens.tap(main.findViewById(R.id.feature_matket_change_text));
		await(() -> Screens.visibleTexts(main.findViewById(R.id.main_page_brivaza_recommend_view)).containsAll(next));

		// opening the messages clears the highlight
		Screens.tap(message);
		started(main, MessageActivity.class);
		// Checked straight after the tap with no wait, so the icon must already be back on the
		// plain drawable by then.
		assertEquals(R.drawable.home_icon_mes, imageResource(message));
	}

	@Test
	public void bannersItemsAndButtonsOpenTheirScreens() throws Exception {
		// a browser for the web page a banner may link to
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		// Registers an activity with an http VIEW filter in the shadow package manager, so the web
		// link of the "other" banner resolves to some activity.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("http");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		MainActivity main = openHome();
		ViewPager banner = (ViewPager) main.findViewById(R.id.adv_pager);
		// each banner opens what it advertises
		List<String> opened = new ArrayList<String>();
		// Visits pages 0 to 3 so that each banner's view gets attached and can be found by its
		// Advertise tag.
		for (int page = 0; page < 4; page++) {
			banner.setCurrentItem(page, false);
			// The condition is already true, but await still idles the main looper for one 16 ms
			// frame, which lets the pager lay out the page just selected.
			await(() -> true);
			for (View view : viewsTagged(banner, Advertise.class)) {
				Advertise advertise = (Advertise) view.getTag();
				// The pager keeps neighbouring pages attached, so one banner can be found on
				// several passes and each type is tapped only once. The final count of 4 therefore
				// also needs the four banners to have four distinct types.
				if (opened.contains(advertise.getAdvType())) {
					continue;
				}
				opened.add(advertise.getAdvType());
				Screens.tap(view);
				switch (advertise.getAdvType()) {
				case "market":
					assertEquals(1, started(main, MarketDetailActivity.class).getIntExtra("market_id", 0));
					break;
				case "goods":
					assertEquals("101", started(main, GoodsDetailActivity.class).getStringExtra("param_goodsid"));
					break;
				case "store":
					assertEquals(1, started(main, ShopDetailActivity.class).getIntExtra("shop_id", 0));
					break;
				case "other":
					// Read from the next started intent, not through started(), which expects an
					// app screen's class; this intent is checked only by its action and its URL.
					Intent link = shadowOf(main).getNextStartedActivity();
					assertEquals(Intent.ACTION_VIEW, link.getAction());
					assertEquals(StubServer.root() + "/homePromotion/4", link.getDataString());
					break;
				}
			}
		}
		assertEquals(4, opened.size());

		View hotMarket = viewsTagged(main.findViewById(R.id.main_page_hot_market_view), HotMarket.class).get(0);
		Screens.tap(hotMarket);
		// The market id carried by the tapped view's HotMarket tag must reach the market screen as
		// market_id; the default of 0 makes a missing extra fail.
		assertEquals(((HotMarket) hotMarket.getTag()).getMarketId(),
				started(main, MarketDetailActivity.class).getIntExtra("market_id", 0));
		Screens.tap(main.findViewById(R.id.main_page_hot_market_more_text));
		// The "more" link must pass hot as true; the default of false makes a missing extra fail.
		assertTrue(started(main, VisitMarketActivity.class).getBooleanExtra("hot", false));

		View flashSale = viewsTagged(main.findViewById(R.id.time_limit_sale_price), FlashSale.class).get(0);
		Screens.tap(flashSale);
		// The goods id travels as a string extra, param_goodsid.
		assertEquals(((FlashSale) flashSale.getTag()).getGoodsId(),
				started(main, GoodsDetailActivity.class).getStringExtra("param_goodsid"));
		View recommend = viewsTagged(main.findViewById(R.id.main_page_brivaza_recommend_view), RecommendGoods.class).get(0);
		Screens.tap(recommend);
		assertEquals(((RecommendGoods) recommend.getTag()).getGoodsId(),
				started(main, GoodsDetailActivity.class).getStringExtra("param_goodsid"));

		// on a phone the feed comes after the page's first layout, where the first featured market takes the
		// width of the row below it: a pull reloads the feed into the laid-out page
		int loads = StubServer.logLines("index/buyerindex").size();
		PullToRefreshScrollView page = (PullToRefreshScrollView) main.findViewById(R.id.pull_refresh_scrollview);
		page.getRefreshableView().scrollTo(0, 0);
		pull(page, true);
		// Looked up right after the pull. The wait needs both a new feed request and a positive
		// width on this view's parent, which shows that the row was sized after layout.
		View featured = viewsTagged(main.findViewById(R.id.main_page_feature_market_view), CharacteristicMarkets.class).get(0);
		await(() -> StubServer.logLines("index/buyerindex").size() > loads
				&& ((View) featured.getParent()).getLayoutParams().width > 0);
		// a featured market opens the goods of its market and category
		Screens.tap(featured);
		// The goods list gets a serializable GoodsFilter. The featured market id is a string, so
		// the filter's market is compared as String.valueOf of it.
		GoodsFilter filter = (GoodsFilter) started(main, GoodsListActivity.class).getSerializableExtra("param_filter");
		assertEquals(((CharacteristicMarkets) featured.getTag()).getMarketId(), String.valueOf(filter.getMarket()));
		View trySale = viewsTagged(main.findViewById(R.id.main_page_try_sale), TrySale.class).get(0);
		Screens.tap(trySale);
		filter = (GoodsFilter) started(main, GoodsListActivity.class).getSerializableExtra("param_filter");
		// A try-sale item puts its own category id into the filter's category.
		assertEquals(((TrySale) trySale.getTag()).getCateId(), filter.getCategory());

		// Each entry button must start its screen, and only the class is checked; the search bar
		// alone must also pass is_goto_activity as true.
		Screens.tap(main.findViewById(R.id.main_page_category));
		started(main, CategoryActivity.class);
		Screens.tap(main.findViewById(R.id.main_page_stroll_market));
		started(main, VisitMarketActivity.class);
		Screens.tap(main.findViewById(R.id.main_page_new_style));
		started(main, HotShotActivity.class);
		Screens.tap(main.findViewById(R.id.main_page_hot_sale));
		started(main, GoodsListActivity.class);
		Screens.tap(main.findViewById(R.id.search_layout));
		Intent search = started(main, SearchActivity2.class);
		assertTrue(search.getBooleanExtra("is_goto_activity", false));
		Screens.tap(main.findViewById(R.id.home_title_zxing_btn));
		started(main, ScanQRCodeByZBarActivity.class);
	}
}
