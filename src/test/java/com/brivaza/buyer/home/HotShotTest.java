/*
 * Opens HotShotActivity on its own, without MainActivity, and checks its pull-to-refresh list of
 * real-shot goods. The checks cover the first row after the header, paging by pull-up, retry from
 * an error view after a failed page, and a reload from the first page on pull-down. Pages are
 * tracked by counting the server's request log lines for the realShot path that carry a given page
 * value.
 */
package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.pull;
import static com.brivaza.buyer.home.HomeScreens.scrollToEnd;
import static com.brivaza.buyer.home.HomeScreens.scrollToStart;
import static com.brivaza.buyer.home.HomeScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.hotshot.HotShotActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** New real-shot goods ("新款"), newest first, paged. */
@RunWith(RobolectricTestRunner.class)
public class HotShotTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
	}

	/**
	 * Returns once the list holds more entries than its header views, so at least one goods row
	 * has arrived.
	 */
	static HotShotActivity openHotShots(Application app) {
		HotShotActivity screen = Robolectric.buildActivity(HotShotActivity.class, new Intent(app, HotShotActivity.class))
				.setup().get();
		ListView list = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
		await(() -> list.getCount() > list.getHeaderViewsCount());
		return screen;
	}

	/** Requests the server got for one page of real shots. */
	private static int pageRequests(int page) {
		int count = 0;
		for (String line : StubServer.logLines("/realShot?")) {
			// Matches the URL-encoded parameter pagerParams[page]. The value must be followed by a
			// space or "&", so asking for page 1 does not also count page 10 or 12.
			if (line.matches(".*pagerParams%5Bpage%5D=" + page + "[ &].*")) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void newRealShotGoodsShowNewestFirstAndOpenTheirGoods() {
		HotShotActivity screen = openHotShots(app);
		PullToRefreshListView refresh = (PullToRefreshListView) screen.findViewById(R.id.listView);
		ListView list = (ListView) refresh.getRefreshableView();
		await(() -> Screens.visibleTexts(list).containsAll(List.of("宽松条纹T恤", "江南丽人", "四季星海1F-C08", "42.00")));
		// rows follow the list's header row
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		assertEquals("301", started(screen, GoodsDetailActivity.class).getStringExtra("param_goodsid"));

		// pulling up asks for the next page: there is none, the rows stay
		int rows = list.getCount();
		scrollToEnd(list);
		pull(refresh, false);
		// The next-page request must reach the server first. A further 500 ms of wall time then
		// passes, so any late change to the list is in place before the rows are counted.
		await(() -> pageRequests(2) > 0);
		long settled = System.currentTimeMillis() + 500;
		await(() -> System.currentTimeMillis() > settled);
		assertEquals(rows, list.getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.noHotShot).getVisibility());
		// a pull-up that fails is retried from the error view: it asks for the next page again
		StubServer.pointAppAtNoServer(app);
		scrollToEnd(list);
		pull(refresh, false);
		View error = (View) screen.findViewById(R.id.error_text).getParent();
		await(() -> error.getVisibility() == View.VISIBLE);
		// Pointed back before the tap, so the retry reaches the server; it has to arrive as a
		// request for page 3.
		StubServer.pointAppAt(app);
		Screens.tap(error);
		await(() -> pageRequests(3) > 0);
		await(() -> error.getVisibility() == View.GONE);
		assertEquals(rows, list.getCount());
		// pulling down starts again from the first page
		scrollToStart(list);
		// Counted before the pull, so only a new first-page request ends the wait.
		int firstPages = pageRequests(1);
		pull(refresh, true);
		await(() -> pageRequests(1) > firstPages);
	}
}
