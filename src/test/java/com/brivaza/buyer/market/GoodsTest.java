/*
 * Drives the goods list screen the way a user would and checks what its grid shows after each
 * step. It reaches that screen either from the home page's best-seller tile or from a keyword
 * intent. Each test starts from MarketScreens.start, taps views through Screens.tap and reads row
 * texts through firsts. It waits with until, which polls until the grid reflects the server's
 * answer and prints the screen on a timeout. Popup menus are read back as the application's latest
 * popup window, so each popup is fetched again after the tap that opens it.
 */
package com.brivaza.buyer.market;

import static com.brivaza.buyer.market.MarketScreens.firsts;
import static com.brivaza.buyer.market.MarketScreens.next;
import static com.brivaza.buyer.market.MarketScreens.popupList;
import static com.brivaza.buyer.market.MarketScreens.screen;
import static com.brivaza.buyer.market.MarketScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Find goods (from the home tab's best sellers or a search): filter, sort, search. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

	/**
	 * Set by start before each test; used to find the latest popup window and to build keyword
	 * intents.
	 */
	private Application app;

	@Before
	public void start() {
		app = MarketScreens.start();
	}

	/**
	 * Unwraps the pull-to-refresh wrapper to the plain GridView whose adapter firsts reads; it
	 * takes any goods list activity, so it also serves the keyword and try-sell screens.
	 */
	static GridView grid(Activity goods) {
		return ((PullToRefreshGridView) goods.findViewById(R.id.goodslist_gridview)).getRefreshableView();
	}

	@Test
	public void bestSellersThenSortedByPriceWithinAPriceRangeAndACategory() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_page_hot_sale));
		// next asserts that the started intent targets GoodsListActivity and builds the activity
		// from that same intent, so the extras set by the home tile carry over.
		GoodsListActivity goods = next(main, GoodsListActivity.class);
		GridView grid = grid(goods);
		// twenty a page, best sellers first
		until(() -> firsts(grid).size() == 20, screen(goods));
		// Only the first three rows are compared; the wait above guarantees twenty rows, so
		// subList cannot run short.
		assertEquals(List.of("儿童卡通T恤", "纯棉印花T恤", "oversize印花T恤"), firsts(grid).subList(0, 3));

		// 价格最低 from the sort menu
		Screens.tap(goods.findViewById(R.id.goodslist_tab_default_sort_textview));
		// Position and id are both 3, the fourth row of the sort menu; no row view is passed.
		popupList(R.id.item_category_list).performItemClick(null, 3, 3);
		// Waits rather than asserts, because the re-sorted page comes from the server after the
		// click.
		until(() -> firsts(grid).get(0).equals("儿童卡通T恤"), screen(goods));

		// 档次: a price range needs both ends; min above max is turned round
		Screens.tap(goods.findViewById(R.id.goodslist_tab_level_textview));
		// Taken as the latest popup right after the tap, so the two fields belong to the popup now
		// shown.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		EditText min = popup.getContentView().findViewById(R.id.item_level_edittext1);
		EditText max = popup.getContentView().findViewById(R.id.item_level_edittext2);
		// Only the lower bound is filled, so confirming must be refused with the incomplete-filter
		// toast.
		min.setText("100");
		Screens.tap(popup.getContentView().findViewById(R.id.goodlist_pop_sure));
		assertEquals("你还没有完善筛选条件！", ShadowToast.getTextOfLatestToast());
		// The dialog must be closed before the tab is tapped again, so the popup read next is the
		// reopened one.
		until(() -> !ShadowDialog.getLatestDialog().isShowing(), screen(goods));
		Screens.tap(goods.findViewById(R.id.goodslist_tab_level_textview));
		// Looked up again after reopening; min and max above still point at the first popup's
		// fields.
		popup = shadowOf(app).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.item_level_edittext1)).setText("100");
		((EditText) popup.getContentView().findViewById(R.id.item_level_edittext2)).setText("50");
		Screens.tap(popup.getContentView().findViewById(R.id.goodlist_pop_sure));
		// Both parts are checked in one wait: the swapped range of 50 to 100 gives ten goods, led
		// by 蕾丝拼接连衣裙.
		until(() -> firsts(grid).size() == 10 && firsts(grid).get(0).equals("蕾丝拼接连衣裙"), screen(goods));

		// 类目: 女装 > T恤
		Screens.tap(goods.findViewById(R.id.goodslist_tab_category_textview));
		// Row 0 of the first-level list opens a second popup, which is why the latest popup is
		// fetched only after this click.
		popupList(R.id.item_category_pop_list).performItemClick(null, 0, 0);
		PopupWindow categories = shadowOf(app).getLatestPopupWindow();
		// The subcategory grid lives in the category popup's content, not in the activity's
		// layout.
		GridView subCategories = categories.getContentView().findViewById(R.id.item_category_gridview);
		subCategories.performItemClick(null, 1, 1);
		// equals on the whole list checks both the count and the order of the remaining goods.
		until(() -> firsts(grid).equals(List.of("V领雪纺衫", "纯色基础T恤")), screen(goods));
	}

	/**
	 * Built straight from the intent the search screen would send, with the keyword and a third
	 * argument of 1.
	 */
	@Test
	public void keywordSearchAsksForACategoryBeforeAStyleAndAnEmptyResultOffersTrySell() {
		// as the search screen opens it for a goods keyword
		GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class,
				GoodsListActivity.createKeywordIntent(app, "连衣裙", 1)).setup().get();
		GridView grid = grid(goods);
		until(() -> !firsts(grid).isEmpty(), screen(goods));
		// Every row name must contain the keyword, not just the first.
		assertTrue(firsts(grid).stream().allMatch(name -> name.contains("连衣裙")));
		// No category has been picked on this screen yet, so the style tab answers with the 请先选择类目
		// toast.
		Screens.tap(goods.findViewById(R.id.goodslist_tab_style_textview));
		assertEquals("请先选择类目！", ShadowToast.getTextOfLatestToast());

		GoodsListActivity none = Robolectric.buildActivity(GoodsListActivity.class,
				GoodsListActivity.createKeywordIntent(app, "羽绒服", 1)).setup().get();
		// Both the empty-result toast and a zero adapter count are required, so the wait cannot
		// pass before the empty answer is applied.
		until(() -> "没有找到相关结果".equals(ShadowToast.getTextOfLatestToast()) && grid(none).getAdapter().getCount() == 0, screen(none));
		Screens.tap(none.findViewById(R.id.try_to_sale_btn));
		// The try-sell button starts another GoodsListActivity, which next checks and builds.
		GoodsListActivity sale = next(none, GoodsListActivity.class);
		until(() -> firsts(grid(sale)).equals(List.of("碎花雪纺连衣裙", "蕾丝拼接连衣裙")), screen(sale));
	}
}
