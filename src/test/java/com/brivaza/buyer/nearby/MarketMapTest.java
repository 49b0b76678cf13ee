/*
 * Robolectric tests of the market screens against the stub server, with the location manager reset
 * to a fresh first fix before each test. The map test waits for the map screen to load its
 * markets, reading its private fields by reflection, and checks the requested region, the market
 * names and one marker per market. The list test opens the market list as the nearby tab does and
 * checks the distance order and both price orders. Each ordering is checked pairwise from the rows
 * the adapter holds, after the matching request appears in the stub's log, so a stale list from
 * the previous sort is not asserted.
 */
package com.brivaza.buyer.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.model.market.MarketMap;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.visitmarket.MapActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.VisitMarketActivity;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The city's markets on a map, and the nearby markets listed and sorted from my position. */
@RunWith(RobolectricTestRunner.class)
public class MarketMapTest {

	/**
	 * Application object set before each test and used to build intents.
	 */
	private Application app;

	/**
	 * The stub server and a fresh location fix must both be in place before any screen is built,
	 * because the tests expect the location manager's city and position in the requests.
	 */
	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		Located.afresh(app);
	}

	/**
	 * getDeclaredField looks only at the owner's own class, not superclasses; the cast is
	 * unchecked, so a wrong type fails later at the caller's use with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	@Test
	public void mapModeMarksTheCitysMarketsButTheStandInCannotCentreTheMap() throws Exception {
		VisitMarketActivity visit = Robolectric.buildActivity(VisitMarketActivity.class).setup().get();
		Screens.tap(visit.findViewById(R.id.map));
		Intent next = shadowOf(visit).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
		MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
		// The markets field turning non-null signals that the server answer was handled;
		// reflection errors become AssertionError so the wait stops instead of looping.
		Screens.waitFor(() -> {
			try {
				return field(map, "markets") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, 10000);
		// the location manager's city (region 4401, 广州) is asked for; only its markets come back, one marker each
		Screens.waitFor(() -> !StubServer.logLines("\"id\":\"4401\"").isEmpty(), 5000);
		List<String> names = new ArrayList<>();
		// The explicit type witness lets the generic helper return the list typed for the loop.
		for (MarketMap market : MarketMapTest.<ArrayList<MarketMap>>field(map, "markets")) {
			names.add(market.getMarketName());
		}
		assertTrue(names.contains("白马服装市场"));
		assertFalse(names.contains("四季星海服装城"));
		OverlayManager markers = field(map, "overlayManager");
		// Every market name collected must have its own overlay option, so the two counts match.
		assertEquals(names.size(), markers.getOverlayOptions().size());
		// geocoding the city finds nothing with the stand-in: the screen shows its error state
		ShadowLooper.idleMainLooper();
		assertFalse(map.findViewById(R.id.bmapsView).isShown());
	}

	/**
	 * Only adapter items that are MarketInfo.Market are kept, so header or footer entries with
	 * other item types are skipped.
	 */
	private static List<MarketInfo.Market> rows(MarketListActivity list) {
		ListAdapter adapter = ((ListView) ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView())
				.getAdapter();
		List<MarketInfo.Market> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof MarketInfo.Market) {
				rows.add((MarketInfo.Market) adapter.getItem(i));
			}
		}
		return rows;
	}

	/**
	 * Checking "km" first matters because "1.2km" also ends with "m": stripping "m" would leave
	 * "1.2k", which fails to parse. So "1.2km" gives 1.2, and "850m" gives 850 / 1000 = 0.85.
	 */
	private static double kilometres(String distance) {
		return distance.endsWith("km") ? Double.parseDouble(distance.replace("km", ""))
				: Double.parseDouble(distance.replace("m", "")) / 1000;
	}

	@Test
	public void nearbyMarketsAreListedByDistanceFromMyPositionThenByPrice() {
		// The "distance" extra is the one the nearby tab puts on its market intent.
		Intent fromNearbyTab = new Intent(app, MarketListActivity.class).putExtra("distance", "distance");
		MarketListActivity list = Robolectric.buildActivity(MarketListActivity.class, fromNearbyTab).setup().get();
		Screens.waitFor(() -> !rows(list).isEmpty(), 10000);
		// The request must carry the fresh fix's position, not a leftover one.
		Screens.waitFor(() -> !StubServer.logLines("\"location\":\"113.264435,23.129163\"").isEmpty(), 5000);
		List<MarketInfo.Market> byDistance = rows(list);
		// Each adjacent pair must be non-decreasing, which allows ties.
		for (int i = 1; i < byDistance.size(); i++) {
			assertTrue(kilometres(byDistance.get(i - 1).getMarketDistance()) <= kilometres(byDistance.get(i).getMarketDistance()));
		}
		assertTrue(kilometres(byDistance.get(0).getMarketDistance()) < 10);

		// the price tab sorts by average price, ascending; tapped again, descending
		Screens.tap(list.findViewById(R.id.price));
		// Waiting for the logged odst value and a non-empty list ensures the rows come from the
		// price request.
		Screens.waitFor(() -> !StubServer.logLines("\"odst\":\"7\"").isEmpty() && !rows(list).isEmpty(), 10000);
		List<MarketInfo.Market> cheapest = rows(list);
		for (int i = 1; i < cheapest.size(); i++) {
			assertTrue(Double.parseDouble(cheapest.get(i - 1).getAvgPrice()) <= Double.parseDouble(cheapest.get(i).getAvgPrice()));
		}
		Screens.tap(list.findViewById(R.id.price));
		// The extra condition that the first row has changed keeps the test from reading the
		// ascending list before the new answer replaces it.
		Screens.waitFor(() -> !StubServer.logLines("\"odst\":\"8\"").isEmpty() && !rows(list).isEmpty()
				&& !rows(list).get(0).getMarketName().equals(cheapest.get(0).getMarketName()), 10000);
		// Descending order must start with the market the ascending order ended with.
		assertEquals(cheapest.get(cheapest.size() - 1).getMarketName(), rows(list).get(0).getMarketName());
	}
}
