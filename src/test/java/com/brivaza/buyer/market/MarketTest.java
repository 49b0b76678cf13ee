package com.brivaza.buyer.market;

import static com.brivaza.buyer.market.MarketScreens.hasText;
import static com.brivaza.buyer.market.MarketScreens.names;
import static com.brivaza.buyer.market.MarketScreens.next;
import static com.brivaza.buyer.market.MarketScreens.popupList;
import static com.brivaza.buyer.market.MarketScreens.pullUp;
import static com.brivaza.buyer.market.MarketScreens.screen;
import static com.brivaza.buyer.market.MarketScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.FloorInfo;
import com.brivaza.buyer.model.market.MarketDetail;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketArchivesActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.VisitMarketActivity;
import com.brivaza.buyer.ui.home.HotMarketFragment;
import com.brivaza.buyer.ui.home.VisitMarketFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Markets by city or popularity, pick the city; market detail: follow, archive, call, shops by floor and sort. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

	private Application app;

	@Before
	public void start() {
		app = MarketScreens.start();
	}

	/** The market names a market list shows (its adapter's rows). */
	private static List<String> marketNames(View fragmentView) {
		ListView list = ((PullToRefreshListView) fragmentView.findViewById(R.id.listView)).getRefreshableView();
		return names(list, MarketInfo.Market.class, MarketInfo.Market::getMarketName);
	}

	private static View fragmentView(VisitMarketActivity activity, Class<?> fragment) {
		return activity.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView();
	}

	@Test
	public void marketsOfTheLocatedCityThenOfAPickedCityThenTheHotOnes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_page_stroll_market));
		VisitMarketActivity visit = next(main, VisitMarketActivity.class);
		TextView cityText = visit.findViewById(R.id.mTxtCity);
		// the device is in Guangzhou: its markets, nearest first
		until(() -> "广州市".equals(cityText.getText().toString())
				&& visit.getSupportFragmentManager().findFragmentByTag(VisitMarketFragment.class.getName()) != null
				&& !marketNames(fragmentView(visit, VisitMarketFragment.class)).isEmpty(), screen(visit));
		View cityList = fragmentView(visit, VisitMarketFragment.class);
		assertEquals(List.of("十三行新中国大厦", "白马服装市场", "沙河服装批发城"), marketNames(cityList));

		// pick another city in the popup (row 0 is the "所在城市" header)
		Screens.tap(visit.findViewById(R.id.city));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView cities = popup.getContentView().findViewById(R.id.select_search_listview);
		assertEquals("杭州市", ((com.brivaza.buyer.model.market.City) cities.getItemAtPosition(3)).getCityName());
		cities.performItemClick(null, 3, 3);
		assertFalse(popup.isShowing());
		until(() -> marketNames(cityList).equals(List.of("四季星海服装城", "杭州意法服饰城")));
		assertEquals("杭州市", cityText.getText().toString());

		// the hot tab: all cities, most followed first; a market opens its detail
		Screens.tap(visit.findViewById(R.id.hot));
		until(() -> visit.getSupportFragmentManager().findFragmentByTag(HotMarketFragment.class.getName()) != null
				&& Screens.visibleTexts(fragmentView(visit, HotMarketFragment.class)).contains("沙河服装批发城"), screen(visit));
		View hot = fragmentView(visit, HotMarketFragment.class);
		// the most followed market is on the third tile, the next on the first
		assertEquals("沙河服装批发城", ((TextView) hot.findViewById(R.id.shop_name3)).getText().toString());
		assertEquals("白马服装市场", ((TextView) hot.findViewById(R.id.shop_name1)).getText().toString());
		Screens.tap(hot.findViewById(R.id.title3));
		Intent detail = shadowOf(visit).getNextStartedActivity();
		assertEquals(MarketDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("market_id", 0));
	}

	static MarketDetailActivity openMarket(int marketId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("market_id", marketId);
		MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();
		until(() -> hasText(detail, R.id.marketName), screen(detail));
		return detail;
	}

	@Test
	public void marketDetailFollowsAndUnfollowsAndShowsItsArchiveToCall() {
		Session.logIn(app, "buyer01", "buyer123");
		MarketDetailActivity detail = openMarket(1);
		assertEquals("白马服装市场", ((TextView) detail.findViewById(R.id.marketName)).getText().toString());
		// the count of buyers' impressions of the market
		assertEquals("76", ((TextView) detail.findViewById(R.id.impressionCount)).getText().toString());
		TextView count = detail.findViewById(R.id.small_follow_count);
		int before = Integer.parseInt(count.getText().toString());
		// the icon shows the follow state once the server's check has answered (a later answer would undo a tap)
		until(() -> detail.findViewById(R.id.add_fav).getBackground() != null);
		Screens.tap(detail.findViewById(R.id.add_fav));
		until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
		Screens.tap(detail.findViewById(R.id.add_fav));
		until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, Integer.parseInt(count.getText().toString()));

		Screens.tap(detail.findViewById(R.id.archives));
		MarketArchivesActivity archives = next(detail, MarketArchivesActivity.class);
		View root = screen(archives);
		until(() -> Screens.visibleTexts(root).contains("06:00-18:00"), root);
		// business hours, floors, occupancy, the four comments (+ high, - low), the numbers to call
		assertTrue(Screens.visibleTexts(root).containsAll(List.of("广州市越秀区站南路16号", "2", "98%", "高稳定", "低激烈", "02083330001")));
		Screens.tap(archives.findViewById(R.id.bussiness_tel));
		Intent call = shadowOf(archives).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02083330001", call.getDataString());
	}

	/** The shop names a list of ShopInfo.Shop shows, in order. */
	static List<String> shopNames(ListView list) {
		return names(list, ShopInfo.Shop.class, ShopInfo.Shop::getStoreName);
	}

	@Test
	public void shopsOfAMarketByFloorAndSortPageByPage() {
		MarketDetailActivity detail = openMarket(1);
		View root = screen(detail);
		// the first five shops of the market, best score first, and a link to all of them
		until(() -> Screens.visibleTexts(root).contains("靓丽衣橱"), root);
		assertTrue(Screens.visibleTexts(root).containsAll(List.of("雅衣坊", "红袖坊", "韩衣舍", "型男社")));
		Screens.tap(detail.findViewById(R.id.more_shop));
		ShopListActivity shops = next(detail, ShopListActivity.class);
		PullToRefreshListView pull = shops.findViewById(R.id.listView);
		ListView list = pull.getRefreshableView();
		View screen = screen(shops);
		// 12 shops, 10 a page; a pull up brings the last 2, the next pull finds no more
		until(() -> shopNames(list).size() == 10, screen);
		assertEquals("靓丽衣橱", shopNames(list).get(0));
		pullUp(pull);
		until(() -> shopNames(list).size() == 12, screen);
		pullUp(pull);
		until(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()), screen);
		assertEquals(12, shopNames(list).size());

		// price, lowest first, then highest first
		Screens.tap(shops.findViewById(R.id.price));
		until(() -> shopNames(list).size() == 10 && shopNames(list).get(0).equals("潮流前线"), screen);
		Screens.tap(shops.findViewById(R.id.price));
		until(() -> shopNames(list).size() == 10 && shopNames(list).get(0).equals("牛仔部落"), screen);

		// the floor popup: 2F keeps the shops of that floor
		Screens.tap(shops.findViewById(R.id.floot));
		ListView floors = popupList(R.id.select_search_listview);
		assertEquals("2F", ((FloorInfo) floors.getItemAtPosition(1)).getFloorName());
		// the floor shown now is the grey row, the others are white
		assertEquals(0xFFE8E8E8, ((ColorDrawable) Screens.shownRow(floors, 0).getBackground()).getColor());
		assertEquals(Color.WHITE, ((ColorDrawable) Screens.shownRow(floors, 1).getBackground()).getColor());
		floors.performItemClick(null, 1, 1);
		until(() -> shopNames(list).size() == 6, screen);
		assertTrue(shopNames(list).containsAll(List.of("型男社", "潮流前线", "简约风尚", "都市丽影", "牛仔部落", "阳光男孩")));

		// back on the market page, the 推荐商品 tab: a grid of the market's six best-selling goods
		Screens.tap(detail.findViewById(R.id.recommend_product));
		GridView goods = (GridView) ((ViewGroup) detail.findViewById(R.id.content)).getChildAt(0);
		List<String> recommended = List.of("纯棉印花T恤", "oversize印花T恤", "印花短袖T恤", "碎花雪纺连衣裙", "吊带碎花裙", "条纹海魂T恤");
		assertEquals(recommended, names(goods, MarketDetail.Goods.class, MarketDetail.Goods::getGoodsName));
		for (int i = 0; i < recommended.size(); i++) {
			assertTrue(Screens.visibleTexts(Screens.shownRow(goods, i)).contains(recommended.get(i)));
		}
	}
}
