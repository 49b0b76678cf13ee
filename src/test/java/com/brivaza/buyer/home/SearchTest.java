/*
 * Robolectric tests of the search screen. openSearch builds the screen and waits for the server's
 * hot searches, and search types a keyword and sends the keyboard's search action. Opened from
 * home, the screen starts goods or shop results itself and keeps each keyword in a history that
 * later visits show and can clear. Opened through createIntent, it instead returns the keyword and
 * tab to its caller as a result.
 */
package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.started;
import static com.brivaza.buyer.home.HomeScreens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.search.SearchHistory;
import com.brivaza.buyer.model.market.GoodsFilter;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopListActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Search goods or shops by keyword, with the history kept in the local database. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Replaced before every test; both tests build their search screens from it.
	 */
	private Application app;

	/**
	 * Runs before each test, so every test sees the same server and a history left empty by
	 * freshAppState.
	 */
	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
	}

	/** The search screen as the home page's search box opens it (results open from the search screen). */
	private SearchActivity2 openSearch(Intent intent) {
		// Waits until the hot-search grid has items, so callers always see the screen with its
		// server data loaded.
		SearchActivity2 screen = Robolectric.buildActivity(SearchActivity2.class, intent).setup().get();
		await(() -> ((AdapterView<?>) screen.findViewById(R.id.gridview_search_hot)).getCount() > 0);
		return screen;
	}

	private static void search(SearchActivity2 screen, String typed) {
		EditText input = (EditText) screen.findViewById(R.id.search_input);
		// the user taps the field (Robolectric keeps the activity's focus itself)
		input.requestFocus();
		shadowOf(screen).setCurrentFocus(input);
		input.setText(typed);
		// Sending the search action on the field fires its editor listener, as pressing the
		// keyboard's search key would.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void aKeywordOpensGoodsOrShopResultsAndIsKeptInTheHistory() {
		Intent fromHome = SearchActivity2.createIntentForType(app, -1, true);
		SearchActivity2 screen = openSearch(fromHome);
		// the three best-selling sub-categories are offered as hot searches
		AdapterView<?> hot = (AdapterView<?>) screen.findViewById(R.id.gridview_search_hot);
		// The server offers three hot searches.
		assertEquals(3, hot.getCount());
		// The first hot item's first visible text is kept so it can later be compared with the
		// keyword that item opens.
		String hottest = Screens.visibleTexts(hot.getAdapter().getView(0, null, hot)).get(0);
		// With no history the list shows only a placeholder text.
		await(() -> Screens.visibleTexts(screen.findViewById(R.id.search_history_list)).contains("暂无搜索记录"));

		search(screen, "  雪纺 ");
		GoodsFilter filter = (GoodsFilter) started(screen, GoodsListActivity.class).getSerializableExtra("param_filter");
		// Surrounding spaces are trimmed, so "  雪纺 " reaches the goods list as "雪纺".
		assertEquals("雪纺", filter.getKeyword());
		// Starting the results also closes the search screen.
		assertTrue(screen.isFinishing());

		// the next visit lists the keyword; on the shop tab it opens shop results, and is not saved twice
		SearchActivity2 again = openSearch(fromHome);
		// The history now shows the keyword together with the entry that clears it.
		await(() -> Screens.visibleTexts(again.findViewById(R.id.search_history_list)).containsAll(List.of("雪纺", "清空搜索记录")));
		Screens.tap(again.findViewById(R.id.goodslist_tab_shop_textview_layout));
		// On the shop tab, the tapped history entry starts shop results with its keyword in
		// key_code.
		tapItem((AdapterView<?>) again.findViewById(R.id.search_history_list), item -> "雪纺".equals(((SearchHistory) item).getKey()));
		assertEquals("雪纺", started(again, ShopListActivity2.class).getStringExtra("key_code"));

		// a hot search opens the goods of that name; clearing empties the history
		SearchActivity2 third = openSearch(fromHome);
		await(() -> Screens.visibleTexts(third.findViewById(R.id.search_history_list)).contains("雪纺"));
		((AdapterView<?>) third.findViewById(R.id.gridview_search_hot)).performItemClick(null, 0, 0);
		// The first hot item starts the goods list with that item's text as the keyword.
		filter = (GoodsFilter) started(third, GoodsListActivity.class).getSerializableExtra("param_filter");
		assertEquals(hottest, filter.getKeyword());
		Screens.tap(third.findViewById(R.id.activity_clear_datas));
		// Clearing updates the list at once, so no wait is needed here.
		assertTrue(Screens.visibleTexts(third.findViewById(R.id.search_history_list)).contains("暂无搜索记录"));
		SearchActivity2 fourth = openSearch(fromHome);
		// A fresh visit shows the placeholder again, so the clearing was kept and not only shown.
		await(() -> Screens.visibleTexts(fourth.findViewById(R.id.search_history_list)).contains("暂无搜索记录"));
	}

	@Test
	public void aListsSearchReturnsTheKeywordAndTypeToIt() {
		// Opened this way, the screen hands its keyword back to the caller instead of starting
		// results.
		SearchActivity2 screen = openSearch(SearchActivity2.createIntent(app));
		// The shop tab is reported back as search_type 1.
		Screens.tap(screen.findViewById(R.id.goodslist_tab_shop_textview_layout));
		search(screen, "江南");
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("江南", result.getStringExtra("key_word"));
		assertEquals(1, result.getIntExtra("search_type", -1));
		// No results screen is started; the result intent is the only output.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}
}
