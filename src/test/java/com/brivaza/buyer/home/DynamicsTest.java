/*
 * Exercises the dynamics tab of MainActivity against the stub server: the hot feed, the watch feed
 * of followed shops, and following shops from feed rows. openDynamics opens the tab, list finds a
 * feed's ListView inside DynamicFragment's child fragments by class name, items unwraps the
 * header-wrapped adapter to read Dynamic data, and row maps a data index to its shown row by
 * adding the header count. Follow state is kept per account, so each test logs in as its own
 * buyer. The guest test makes a further follow call for the shop in a finally block before it
 * ends.
 */
package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.pull;
import static com.brivaza.buyer.home.HomeScreens.scrollToEnd;
import static com.brivaza.buyer.home.HomeScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.adapter.BaseListAdapter2;
import com.brivaza.buyer.ui.home.DynamicFragment;
import com.brivaza.buyer.ui.home.DynamicHotFragment;
import com.brivaza.buyer.ui.home.DynamicWatchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The hot dynamics feed, the feed of followed shops, and following or unfollowing from the feed. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
		GuideActivity.markGuideShown(app);
	}

	private static MainActivity openDynamics() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_dynamic));
		// The watch option exists only once the dynamics fragment's view is in place, so its
		// presence marks the tab as shown.
		await(() -> main.findViewById(R.id.dynamic_option_watch) != null);
		return main;
	}

	private static ListView list(MainActivity main, Class<? extends Fragment> child) {
		// A one-element array lets the polling lambda hand back the fragment it found.
		Fragment[] shown = new Fragment[1];
		await(() -> {
			Fragment host = main.getSupportFragmentManager().findFragmentByTag(DynamicFragment.class.getName());
			// Feed fragments sit in DynamicFragment's child fragment manager, tagged with their
			// class names.
			shown[0] = host.getChildFragmentManager().findFragmentByTag(child.getName());
			return shown[0] != null && shown[0].getView() != null;
		});
		return (ListView) ((PullToRefreshListView) shown[0].getView().findViewById(R.id.listView)).getRefreshableView();
	}

	@SuppressWarnings("unchecked")
	private static BaseListAdapter2<Dynamic> items(ListView list) {
		// The ListView wraps the feed adapter in a HeaderViewListAdapter; unwrapping it gives data
		// positions with no header rows.
		return (BaseListAdapter2<Dynamic>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The row of a dynamic as the list shows it. */
	private static View row(ListView list, int position) {
		// Adds the header count, so position 0 is the first dynamic.
		return Screens.shownRow(list, list.getHeaderViewsCount() + position);
	}

	@Test
	public void followAShopFromTheHotFeedThenSeeAndDropItInTheWatchFeed() {
		// buyer28 follows no shop: the watch feed holds only what this test follows
		Session.logIn(app, "buyer28", "buyer123");
		MainActivity main = openDynamics();
		ListView hot = list(main, DynamicHotFragment.class);
		// 20 is the size of the first page the hot feed loads.
		await(() -> items(hot).getCount() == 20);
		// a good-shop row of a shop not followed yet
		int position = 0;
		// Advances to the first type 1 row whose shop is not yet followed; if the page has none,
		// get runs past the end and throws.
		while (items(hot).getItems().get(position).getType() != 1 || items(hot).getItems().get(position).isFocus()) {
			position++;
		}
		Dynamic shop = items(hot).getItems().get(position);
		View row = row(hot, position);
		assertTrue(Screens.visibleTexts(row).containsAll(List.of("好店", shop.getStoreName(), shop.getDescription())));
		Screens.tap(row.findViewById(R.id.dynamic_merchant_board));
		// Tapping the merchant board opens that shop by its store id.
		assertEquals(shop.getStoreId(), started(main, ShopDetailActivity.class).getIntExtra("shop_id", 0));
		Screens.tap(row.findViewById(R.id.dynamic_image1));
		assertEquals(String.valueOf(shop.getGoodsList().get(0).getGoodsId()),
				started(main, GoodsDetailActivity.class).getStringExtra("param_goodsid"));

		Screens.tap(row.findViewById(R.id.dynamic_watch_btn));
		await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// The follow updates the same Dynamic object held by the adapter, so shop shows the new
		// state.
		assertTrue(shop.isFocus());

		// the watch feed now holds the shop's new goods
		Screens.tap(main.findViewById(R.id.dynamic_option_watch));
		ListView watch = list(main, DynamicWatchFragment.class);
		await(() -> items(watch).getCount() > 0);
		for (Dynamic dynamic : items(watch).getItems()) {
			// Every watch item must belong to the one followed shop.
			assertEquals(shop.getStoreId(), dynamic.getStoreId());
		}
		assertTrue(Screens.visibleTexts(row(watch, 0)).containsAll(List.of("上新", shop.getStoreName())));

		// unfollowing from the hot feed takes the shop out of the watch feed
		Screens.tap(main.findViewById(R.id.dynamic_option_hot));
		Screens.tap(row(hot, position).findViewById(R.id.dynamic_watch_btn));
		await(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		// The watch list is empty without the watch tab being reopened.
		assertEquals(0, items(watch).getCount());
	}

	@Test
	public void hotFeedPagesToItsEndAndAnEmptyWatchFeedSaysSo() {
		Session.logIn(app, "buyer29", "buyer123");
		MainActivity main = openDynamics();
		ListView hot = list(main, DynamicHotFragment.class);
		await(() -> items(hot).getCount() == 20);
		// a row drawn again for a dynamic without try-sell goods drops the try-sell board it showed
		BaseListAdapter2<Dynamic> adapter = items(hot);
		// Finds the first try-sell dynamic; the test assumes the first page has one.
		int trySell = 0;
		while (!adapter.getItems().get(trySell).isBaoXiao()) {
			trySell++;
		}
		// Then the first plain dynamic with the same view type, so getView reuses the row instead
		// of inflating a new one.
		int plain = 0;
		while (adapter.getItems().get(plain).isBaoXiao() || adapter.getItemViewType(plain) != adapter.getItemViewType(trySell)) {
			plain++;
		}
		View recycled = adapter.getView(trySell, null, hot);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.dynamic_trysell_board).getVisibility());
		// Passing the try-sell row as convertView makes the adapter rebind it to the plain
		// dynamic.
		adapter.getView(plain, recycled, hot);
		assertEquals(View.GONE, recycled.findViewById(R.id.dynamic_trysell_board).getVisibility());
		// Two levels up from the inner list is the pull-to-refresh view that takes the pull.
		View refresh = (View) hot.getParent().getParent();
		// at the end of the list a pull up loads the next page, until a page comes back empty
		for (int pulls = 0; pulls < 5 && !"到最底了".equals(ShadowToast.getTextOfLatestToast()); pulls++) {
			scrollToEnd(hot);
			pull(refresh, false);
			// Using await as a timed pause gives each pull about 600 ms for its page to arrive.
			long until = System.currentTimeMillis() + 600;
			await(() -> System.currentTimeMillis() > until);
		}
		assertEquals("到最底了", ShadowToast.getTextOfLatestToast());
		// More than 20 items shows at least one further page was appended.
		assertTrue(items(hot).getCount() > 20);

		// buyer29 follows no shop yet
		Screens.tap(main.findViewById(R.id.dynamic_option_watch));
		ListView watch = list(main, DynamicWatchFragment.class);
		await(() -> "没有找到相关结果".equals(ShadowToast.getTextOfLatestToast()));
		// Only headers and footers remain in the watch list.
		assertEquals(0, watch.getAdapter().getCount() - watch.getHeaderViewsCount() - watch.getFooterViewsCount());
	}

	@Test
	public void aGuestLogsInForTheWatchFeedOrBeforeAFollow() {
		MainActivity main = openDynamics();
		Screens.tap(main.findViewById(R.id.dynamic_option_watch));
		// A guest tapping watch is sent to LoginActivity, and the selection stays on hot.
		started(main, LoginActivity.class);
		assertTrue(((RadioButton) main.findViewById(R.id.dynamic_option_hot)).isChecked());

		// following a shop from the feed asks a guest to log in first, then follows it
		ListView hot = list(main, DynamicHotFragment.class);
		await(() -> items(hot).getCount() > 0);
		int position = 0;
		// Takes the first type 1 row; unlike the first test, its prior follow state is not
		// checked.
		while (items(hot).getItems().get(position).getType() != 1) {
			position++;
		}
		Dynamic shop = items(hot).getItems().get(position);
		Screens.tap(row(hot, position).findViewById(R.id.dynamic_watch_btn));
		ShadowActivity.IntentForResult login = null;
		// Drains every start-for-result the tap recorded and keeps the last, which must be the
		// login.
		for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null;) {
			login = next;
		}
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// Logs in before handing back the result, so the follow that resumes runs as buyer29.
		Session.logIn(app, "buyer29", "buyer123");
		try {
			// Delivers RESULT_OK for the login request, which is expected to carry on the pending
			// follow.
			shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
			await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(shop.isFocus());
		} finally {
			String[] undone = new String[1];
			// Calls the follow API for the shop with 2 as its first argument and waits for its
			// callback, so the call has finished whether or not the assertions above passed.
			new FollowApi2(app).opFollow(2, shop.getStoreId(), -1, response -> undone[0] = "done");
			await(() -> undone[0] != null);
		}
	}
}
