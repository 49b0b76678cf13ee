/*
 * Walks the screens reached from a shop's detail page: archive and certificates, reviews with
 * scores, similar shops, the shop's goods list and search inside a shop. Shops are opened through
 * ShopTest.openShop, and each next screen is built by next from the intent the tap started. until
 * polls for the server's answer, printing the screens and recent server requests on a timeout.
 * StubServer's request log is also read directly to check which page the similar-shops list asked
 * for after a failed pull. start points the app back at StubServer before each test, so a test
 * that points it at no server does not affect the next one.
 */
package com.brivaza.buyer.market;

import static com.brivaza.buyer.market.MarketScreens.firsts;
import static com.brivaza.buyer.market.MarketScreens.next;
import static com.brivaza.buyer.market.MarketScreens.pullUp;
import static com.brivaza.buyer.market.MarketScreens.screen;
import static com.brivaza.buyer.market.MarketScreens.texts;
import static com.brivaza.buyer.market.MarketScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.visitmarket.AddShopImpressionActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopArchivesActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopGoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopImpressionAcitivty;
import com.brivaza.buyer.ui.activity.visitmarket.ShopSearchListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.SimilarStoreActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Shop archive and certificates, reviews and scores, similar shops (writing a review is in ImpressionTest); all
 * goods of a shop, sorted, list or grid; search inside a shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

	/**
	 * Set by start; needed to point the app at no server and back again.
	 */
	private Application app;

	@Before
	public void start() {
		app = MarketScreens.start();
	}

	@Test
	public void shopArchiveWithCertificatesAndACallToTheOwner() {
		ShopDetailActivity shop = ShopTest.openShop(1);
		Screens.tap(shop.findViewById(R.id.storeLogo));
		ShopArchivesActivity archives = next(shop, ShopArchivesActivity.class);
		// The company name shows once the archive answer is applied, so the checks below read a
		// loaded screen.
		until(() -> Screens.visibleTexts(screen(archives)).contains("广州雅衣坊服饰有限公司"), screen(archives));
		// the shop, its deposit, the entity (stall lease) and enterprise (licence) certificates
		Screens.tap(archives.findViewById(R.id.entity_certification));
		// Read after the entity certification tap, so the lease fields shown by that tab are
		// included.
		assertTrue(Screens.visibleTexts(screen(archives)).containsAll(List.of("雅衣坊", "白马1F-A01", "30平方米", "租赁",
				"广州白马服装市场有限公司", "440101000123456", "李卖", "100万", "卖家已交纳 2000.00元 保证金")));
		Screens.tap(archives.findViewById(R.id.callOwner));
		// Robolectric records the ACTION_CALL intent instead of dialling, so its action and tel:
		// data can be asserted.
		Intent call = shadowOf(archives).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void shopReviewsAndScoresAgainstOtherShops() {
		ShopDetailActivity shop = ShopTest.openShop(1);
		Screens.tap(shop.findViewById(R.id.hot_layout1));
		AddShopImpressionActivity reviews = next(shop, AddShopImpressionActivity.class);
		ListView rows = ((PullToRefreshListView) reviews.findViewById(R.id.activity_shop_evaluation_listview)).getRefreshableView();
		// Waits for the last expected text, so every review row has been drawn before the
		// assertions.
		until(() -> texts(rows).contains("雪纺很舒服，回头客。"), screen(reviews));
		// its score against the mean of all shops, and buyers' comments on the goods they bought
		assertTrue(Screens.visibleTexts(screen(reviews)).containsAll(List.of("雅衣坊", "4.3", "比同行均值 高0.2 分")));
		// texts flattens every text of every row in order: buyer, deal price, time, then a comment
		// if there is one. The first review has no comment, so its three texts run straight into
		// the second review's.
		assertEquals(List.of("小陈", "成交价格 ￥30.00", "2016-03-07 16:00:00", "老客户阿芳", "成交价格 ￥79.00", "2016-03-03 10:00:00",
				"雪纺很舒服，回头客。"), texts(rows));
	}

	@Test
	public void similarShopsFromTheShopPageAndItsScorePage() {
		// The score page is opened straight from an intent with shop_id 1, not from the shop page.
		Intent intent = new Intent(app, ShopImpressionAcitivty.class).putExtra("shop_id", 1);
		ShopImpressionAcitivty scores = Robolectric.buildActivity(ShopImpressionAcitivty.class, intent).setup().get();
		Screens.tap(scores.findViewById(R.id.similarStore));
		// Only the carried-over shop_id is checked here; this similar-shops screen's list is not
		// loaded.
		assertEquals(1, next(scores, SimilarStoreActivity.class).getIntent().getIntExtra("shop_id", 0));
		ShopDetailActivity shop = ShopTest.openShop(1);
		Screens.tap(shop.findViewById(R.id.similarStore));
		SimilarStoreActivity similar = next(shop, SimilarStoreActivity.class);
		ListView list = ((PullToRefreshListView) similar.findViewById(R.id.listView)).getRefreshableView();
		// shops selling the same (dresses), best score first
		until(() -> !MarketTest.shopNames(list).isEmpty(), screen(similar));
		// The whole first page is compared, in order.
		assertEquals(List.of("靓丽衣橱", "名媛衣阁", "红袖坊", "韩衣舍", "维纳斯女装", "优雅淑女"), MarketTest.shopNames(list));
		// a pull-up that fails is asked for again by the next pull: page 2, not page 3
		PullToRefreshListView pull = similar.findViewById(R.id.listView);
		// With no server, the pull-up fails and shows the network toast.
		StubServer.pointAppAtNoServer(app);
		pullUp(pull);
		until(() -> "网络未连接,请检查网络".equals(ShadowToast.getTextOfLatestToast()), screen(similar));
		StubServer.pointAppAt(app);
		pullUp(pull);
		// Waits for either page, so a wrong request for page 3 also ends the wait and then fails
		// the assertion below instead of timing out.
		until(() -> similarPagesAsked(2) + similarPagesAsked(3) > 0, screen(similar));
		// Expects exactly one logged request for page 2, the retry; the failed pull never reached
		// StubServer's log.
		assertEquals(1, similarPagesAsked(2));
	}

	/**
	 * Counts logged similar-store requests for one page. The pattern needs page=N after ? or & and
	 * then a space or &, so "?page=2&" counts for page 2 but "?page=23" does not.
	 */
	private static int similarPagesAsked(int page) {
		int count = 0;
		for (String line : StubServer.logLines("store/similarStore&")) {
			count += line.matches(".*[?&]page=" + page + "[ &].*") ? 1 : 0;
		}
		return count;
	}

	@Test
	public void allGoodsOfAShopSortedAsListOrGridAndSearchedInside() {
		ShopDetailActivity shop = ShopTest.openShop(1);
		Screens.tap(shop.findViewById(R.id.goods_list_count_layout));
		ShopGoodsListActivity goods = next(shop, ShopGoodsListActivity.class);
		GridView grid = ((PullToRefreshGridView) goods.findViewById(R.id.goodslist_gridview)).getRefreshableView();
		// ten a page; by price (lowest first on the first tap), by sales
		until(() -> firsts(grid).size() == 10, screen(goods));
		// The tap goes to the sort text's parent layout, not to the text view itself.
		Screens.tap(((View) goods.findViewById(R.id.goodslist_tab_price_textview).getParent()));
		until(() -> firsts(grid).get(0).equals("纯棉印花T恤"), screen(goods));
		Screens.tap(((View) goods.findViewById(R.id.goodslist_tab_sale_textview).getParent()));
		// Two rows are checked after the sales sort, because the first name alone is the same as
		// in the price order.
		until(() -> firsts(grid).get(0).equals("纯棉印花T恤") && firsts(grid).get(1).equals("碎花雪纺连衣裙"), screen(goods));
		assertEquals(2, grid.getNumColumns());
		Screens.tap(goods.findViewById(R.id.goodslist_mode_imageview));
		// Runs pending main-looper tasks so the column change is applied before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getNumColumns());

		// search inside the shop: its categories, or a keyword
		Screens.tap(goods.findViewById(R.id.search_type_layout_view));
		ShopSearchListActivity search = next(goods, ShopSearchListActivity.class);
		ListView categories = search.findViewById(R.id.activity_shop_search_listid);
		// Waits for the category rows, so the screen has loaded before the keyword box is used.
		until(() -> categories.getAdapter().getCount() > 0, screen(search));
		EditText keyword = search.findViewById(R.id.search_input);
		// the user's tap puts the focus in the keyword box
		keyword.requestFocus();
		// The shadow's current focus is set too, so the activity reports the keyword box as
		// focused.
		shadowOf(search).setCurrentFocus(keyword);
		// An empty keyword must be refused with the 请输入正确的搜索关键字 toast.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入正确的搜索关键字", ShadowToast.getTextOfLatestToast());
		keyword.setText("T恤");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A valid keyword starts a new ShopGoodsListActivity, which next checks and builds.
		ShopGoodsListActivity found = next(search, ShopGoodsListActivity.class);
		GridView foundGrid = ((PullToRefreshGridView) found.findViewById(R.id.goodslist_gridview)).getRefreshableView();
		// Four goods match T恤, all on one page.
		until(() -> firsts(foundGrid).size() == 4, screen(found));
		assertEquals(List.of("纯棉印花T恤", "纯色基础T恤", "荷叶边T恤", "条纹海魂T恤"), firsts(foundGrid));
	}
}
