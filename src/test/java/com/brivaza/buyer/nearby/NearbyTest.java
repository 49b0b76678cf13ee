/*
 * Robolectric tests of the nearby tab, the map screen opened for a market address, nearby search
 * by type or keyword, route planning and navigation, all against the stub server. Each test resets
 * the location manager so its first fix is the default position, and then checks that position's
 * address and coordinates in the screens and requests. Screens are built directly from the intents
 * that earlier screens recorded; nextStarted pops and checks those intents in the order the taps
 * made them. Outcomes of map searches are read from the latest toast after idling the main looper.
 */
package com.brivaza.buyer.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsFilter;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.nearby.MainNearbyActivity;
import com.brivaza.buyer.ui.activity.nearby.NaviActivity;
import com.brivaza.buyer.ui.activity.nearby.NaviMapView;
import com.brivaza.buyer.ui.activity.nearby.NearbyActivity;
import com.brivaza.buyer.ui.activity.nearby.NearbyDetailActivity;
import com.brivaza.buyer.ui.activity.nearby.PoiSerchWebView;
import com.brivaza.buyer.ui.activity.nearby.RoutePlanActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopListActivity2;
import com.brivaza.buyer.ui.home.NearbyFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The nearby tab (my position, the nearby lists, places near an address by type or keyword); route planning
 * and navigation. The map, search and navigation SDKs are stand-ins: searches find nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

	/** The address the location stand-in reports (its default position in Guangzhou). */
	private static final String MY_ADDRESS = "广东省广州市越秀区中山五路1号";
	/**
	 * The market address handed to the map screen, which must be carried on to the nearby and
	 * navigation screens.
	 */
	private static final String MARKET_ADDRESS = "广州市越秀区站南路16号";
	/** Its position as the app sends it: longitude, latitude. */
	private static final String MY_POSITION = "113.264435,23.129163";

	/**
	 * Application object set before each test.
	 */
	private Application app;

	/**
	 * The stub server and a fresh location fix must be in place before any screen reads the
	 * position.
	 */
	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		Located.afresh(app);
	}

	/**
	 * The recorded intent is consumed; if no start was recorded, next is null and the test fails
	 * with a NullPointerException.
	 */
	private static Intent nextStarted(Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The map screen as the market detail's map button opens it (the address under the key "广州"). */
	private MainNearbyActivity openMarketOnMap() {
		Intent intent = new Intent(app, MainNearbyActivity.class).putExtra("广州", MARKET_ADDRESS);
		MainNearbyActivity map = Robolectric.buildActivity(MainNearbyActivity.class, intent).setup().get();
		// Idling the looper lets the screen's geocoding result post its toast before callers read
		// it.
		ShadowLooper.idleMainLooper();
		return map;
	}

	@Test
	public void nearbyTabShowsMyPositionAndOpensTheNearbyLists() {
		// The guide is marked as seen before MainActivity is built.
		GuideActivity.markGuideShown(app);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_nearby));
		ShadowLooper.idleMainLooper();
		// The nearby fragment is found by its class-name tag, and its root view is searched for
		// the address text.
		View tab = main.getSupportFragmentManager().findFragmentByTag(NearbyFragment.class.getName()).getView();
		Screens.waitFor(() -> Screens.visibleTexts(tab).contains(MY_ADDRESS), 5000);

		Screens.tap(tab.findViewById(R.id.market));
		// Each tap records one intent, and nextStarted reads them in tap order.
		assertEquals("distance", nextStarted(main, MarketListActivity.class).getStringExtra("distance"));
		Screens.tap(tab.findViewById(R.id.shop));
		Intent shops = nextStarted(main, ShopListActivity2.class);
		assertEquals("distance", shops.getStringExtra("distance"));
		Screens.tap(tab.findViewById(R.id.goods));
		Intent goods = nextStarted(main, GoodsListActivity.class);
		// The goods filter travels as a serializable extra and must ask for nearby goods sorted by
		// ascending distance.
		GoodsFilter filter = (GoodsFilter) goods.getSerializableExtra("param_filter");
		assertTrue(filter.isNearby());
		assertEquals(GoodsFilter.Sort.DISTANCE_ASC, filter.getSort());

		// the shop list asks the app's server for the shops near my position and lists them
		ShopListActivity2 shopList = Robolectric.buildActivity(ShopListActivity2.class, shops).setup().get();
		// The shop list polls for adapter entries, and then for a logged request that has both the
		// nearby flag and this position.
		ListView shopRows = ((PullToRefreshListView) shopList.findViewById(R.id.search_shop_ptrlistview)).getRefreshableView();
		Screens.waitFor(() -> shopRows.getAdapter() != null && shopRows.getAdapter().getCount() > 0, 10000);
		Screens.waitFor(() -> !StubServer.logLines("\"nearby\":\"1\"").isEmpty()
				&& !StubServer.logLines("\"location\":\"" + MY_POSITION + "\"").isEmpty(), 5000);
	}

	@Test
	public void withoutANetworkTheNearbyTabOffersTheNetworkSettings() {
		GuideActivity.markGuideShown(app);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network before MainActivity is built makes the app see no
		// connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_nearby));
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = null;
		// All shown dialogs are scanned, and the last one with the network-settings text is kept,
		// since start-up may show others.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (Screens.visibleTexts(shown.getWindow().getDecorView()).contains("请在网络设置中打开网络连接")) {
				dialog = (AlertDialog) shown;
			}
		}
		assertTrue(dialog != null && dialog.isShowing());
		Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		ShadowLooper.idleMainLooper();
		Intent started;
		// Intents started earlier at start-up are drained until one carries the wireless-settings
		// action; if none does, started ends as null and the assertion fails.
		while ((started = shadowOf(main).getNextStartedActivity()) != null
				&& !Settings.ACTION_WIRELESS_SETTINGS.equals(started.getAction())) {
			// activities the start opened before
		}
		assertTrue(started != null);
	}

	@Test
	public void placesNearAnAddressByTypeOrKeywordFindNothingWithTheMapStandIn() {
		MainNearbyActivity map = openMarketOnMap();
		// the address cannot be geocoded by the stand-in; "locate me" marks my own position
		assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
		Screens.tap(map.findViewById(R.id.map_refloc));
		assertEquals(MY_ADDRESS, ShadowToast.getTextOfLatestToast());

		Screens.tap(map.findViewById(R.id.search_nearby));
		Intent toNearby = nextStarted(map, NearbyActivity.class);
		// The address reaches the nearby screen under MainNearbyActivity.toAddressKey.
		assertEquals(MARKET_ADDRESS, toNearby.getStringExtra(MainNearbyActivity.toAddressKey));
		NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, toNearby).setup().get();

		Screens.tap(nearby.findViewById(R.id.find_food));
		Intent food = nextStarted(nearby, NearbyDetailActivity.class);
		assertEquals("美食", food.getStringExtra("TYPE"));
		// Building the detail screen and idling the looper lets its search finish and post its
		// toast.
		Robolectric.buildActivity(NearbyDetailActivity.class, food).setup();
		ShadowLooper.idleMainLooper();
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());

		Screens.tap(nearby.findViewById(R.id.subway_view));
		assertEquals("地铁图", nextStarted(nearby, PoiSerchWebView.class).getStringExtra("title"));

		// a keyword: empty is refused, anything else is searched like a type
		EditText keyword = (EditText) nearby.findViewById(R.id.go_search);
		// Sending the search action with the field still empty must be refused with a toast.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入目的地", ShadowToast.getTextOfLatestToast());
		keyword.setText("服装");
		// A typed keyword goes to the same detail screen as a type button, with the keyword as
		// TYPE.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("服装", nextStarted(nearby, NearbyDetailActivity.class).getStringExtra("TYPE"));
	}

	@Test
	public void routePlanningAndNavigationTakeStartAndEndAndGetNoRouteFromTheStandIn() {
		MainNearbyActivity map = openMarketOnMap();
		Screens.tap(map.findViewById(R.id.search_route));
		// The controller is kept so this screen can be destroyed later to test its saved history.
		ActivityController<RoutePlanActivity> routeScreen = Robolectric.buildActivity(RoutePlanActivity.class,
				nextStarted(map, RoutePlanActivity.class)).setup();
		RoutePlanActivity route = routeScreen.get();
		EditText start = (EditText) route.findViewById(R.id.route_plan_start);
		EditText end = (EditText) route.findViewById(R.id.route_plan_end);
		Screens.tap(route.findViewById(R.id.walk));
		// Walking with both fields empty is refused with a toast.
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

		start.setText("白马服装市场");
		end.setText("北京路");
		// The exchange button swaps start and end, so the later intent carries them reversed.
		Screens.tap(route.findViewById(R.id.icon_nearby_exchange));
		assertEquals("北京路", start.getText().toString());
		assertEquals("白马服装市场", end.getText().toString());
		Screens.tap(route.findViewById(R.id.walk));
		Intent plan = nextStarted(route, NaviMapView.class);
		assertEquals("walk", plan.getStringExtra("routline"));
		assertEquals("北京路", plan.getStringExtra("start"));
		assertEquals("白马服装市场", plan.getStringExtra("end"));
		// The city comes from the location manager's fix, not from the typed text.
		assertEquals("广州市", plan.getStringExtra("city"));
		Robolectric.buildActivity(NaviMapView.class, plan).setup();
		ShadowLooper.idleMainLooper();
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		// opened before the location service has a fix, the route search runs all the same
		Located.beforeFirstFix();
		ShadowToast.reset();
		Robolectric.buildActivity(NaviMapView.class, plan).setup();
		ShadowLooper.idleMainLooper();
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());

		// the end keyword is kept when the screen closes and offered the next time
		routeScreen.pause().stop().destroy();
		RoutePlanActivity again = Robolectric.buildActivity(RoutePlanActivity.class,
				new Intent(app, RoutePlanActivity.class)).setup().get();
		ListView history = (ListView) again.findViewById(R.id.my_listview);
		assertTrue(history.getAdapter().getCount() > 0);
		// Clicking the first history row fills the end field with the keyword saved on closing.
		history.performItemClick(null, 0, 0);
		assertEquals("白马服装市场", ((EditText) again.findViewById(R.id.route_plan_end)).getText().toString());

		// navigation to the address: the stand-in geocoder finds nothing, so navigation does not start
		Screens.tap(map.findViewById(R.id.search_navi));
		NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, nextStarted(map, NaviActivity.class))
				.setup().get();
		EditText destination = (EditText) navi.findViewById(R.id.edit_navi);
		assertEquals(MARKET_ADDRESS, destination.getText().toString());
		// The search action on the prefilled address leads to the map search's not-found toast
		// once the looper is idle.
		destination.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShadowLooper.idleMainLooper();
		assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
		// An emptied destination is refused with its own toast, without a search.
		destination.setText("");
		destination.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入目的地", ShadowToast.getTextOfLatestToast());
	}
}
