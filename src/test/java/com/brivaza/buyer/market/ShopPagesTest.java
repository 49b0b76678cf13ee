package com.brivaza.buyer.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.visitmarket.AddShopImpressionActivity;
import com.brivaza.buyer.ui.activity.visitmarket.AddShopReputationActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs M6 (shop archive and certificates, reviews and scores, similar shops, write a review) and M7 (all goods of
 * a shop, sorted, list or grid; search inside a shop).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		GuideActivity.markGuideShown(app);
	}

	private static View screen(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The next screen the activity started, built as Android would start it. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void shopArchiveWithCertificatesAndACallToTheOwner() {
		ShopDetailActivity shop = ShopTest.openShop(1);
		shop.findViewById(R.id.storeLogo).performClick();
		ShopArchivesActivity archives = next(shop, ShopArchivesActivity.class);
		Wait.until(() -> Screens.visibleTexts(screen(archives)).contains("广州雅衣坊服饰有限公司"), screen(archives));
		// the shop, its deposit, the entity (stall lease) and enterprise (licence) certificates
		archives.findViewById(R.id.entity_certification).performClick();
		assertTrue(Screens.visibleTexts(screen(archives)).containsAll(List.of("雅衣坊", "白马1F-A01", "30平方米", "租赁",
				"广州白马服装市场有限公司", "440101000123456", "李卖", "100万", "卖家已交纳 2000.00元 保证金")));
		archives.findViewById(R.id.callOwner).performClick();
		Intent call = shadowOf(archives).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void shopReviewsAndScoresAgainstOtherShops() {
		ShopDetailActivity shop = ShopTest.openShop(1);
		shop.findViewById(R.id.hot_layout1).performClick();
		AddShopImpressionActivity reviews = next(shop, AddShopImpressionActivity.class);
		ListView rows = ((PullToRefreshListView) reviews.findViewById(R.id.activity_shop_evaluation_listview)).getRefreshableView();
		Wait.until(() -> Rows.texts(rows).contains("雪纺很舒服，回头客。"), screen(reviews));
		// its score against the mean of all shops, and buyers' comments on the goods they bought
		assertTrue(Screens.visibleTexts(screen(reviews)).containsAll(List.of("雅衣坊", "4.3", "比同行均值 高0.2 分")));
		assertEquals(List.of("小陈", "成交价格 ￥30.00", "2016-03-07 16:00:00", "老客户阿芳", "成交价格 ￥79.00", "2016-03-03 10:00:00",
				"雪纺很舒服，回头客。"), Rows.texts(rows));
	}

	private static List<String> shopNames(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ShopInfo.Shop) {
				names.add(((ShopInfo.Shop) item).getStoreName());
			}
		}
		return names;
	}

	@Test
	public void similarShopsFromTheShopsScorePage() {
		Intent intent = new Intent(app, ShopImpressionAcitivty.class).putExtra("shop_id", 1);
		ShopImpressionAcitivty scores = Robolectric.buildActivity(ShopImpressionAcitivty.class, intent).setup().get();
		ListView rows = ((PullToRefreshListView) scores.findViewById(R.id.listView)).getRefreshableView();
		Wait.until(() -> Rows.texts(rows).contains("面料好，发货快。"), screen(scores));
		assertTrue(Screens.visibleTexts(screen(scores)).contains("共2人评分"));
		assertEquals(List.of("款式不错，客服一般。", "面料好，发货快。"), Rows.firsts(rows));
		scores.findViewById(R.id.similarStore).performClick();
		SimilarStoreActivity similar = next(scores, SimilarStoreActivity.class);
		ListView list = ((PullToRefreshListView) similar.findViewById(R.id.listView)).getRefreshableView();
		// shops selling the same (dresses), best score first
		Wait.until(() -> !shopNames(list).isEmpty(), screen(similar));
		assertEquals(List.of("靓丽衣橱", "名媛衣阁", "红袖坊", "韩衣舍", "维纳斯女装", "优雅淑女"), shopNames(list));
	}

	private static void rate(RatingBar bar, float stars) {
		bar.setRating(stars);
		bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
	}

	private static void clickText(Activity activity, String text) {
		List<View> found = new ArrayList<>();
		screen(activity).findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void writeAShopReviewThatAllFourScoresAndATextMustFill() {
		Session.logIn(app, "buyer01", "buyer123");
		Intent intent = new Intent(app, AddShopReputationActivity.class).putExtra("shop_id", 2);
		AddShopReputationActivity write = Robolectric.buildActivity(AddShopReputationActivity.class, intent).setup().get();
		clickText(write, "完成");
		assertEquals("请为每一项打分", ShadowToast.getTextOfLatestToast());
		rate(write.findViewById(R.id.bar_add_reputation_1), 5);
		rate(write.findViewById(R.id.bar_add_reputation_2), 4);
		rate(write.findViewById(R.id.bar_add_reputation_3), 4);
		rate(write.findViewById(R.id.bar_add_reputation_4), 3);
		clickText(write, "完成");
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.public_text)).setText("版型好，面料一般");
		clickText(write, "完成");
		Wait.until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()), screen(write));
		assertTrue(write.isFinishing());
		// the shop's score page shows it
		Intent scoresIntent = new Intent(app, ShopImpressionAcitivty.class).putExtra("shop_id", 2);
		ShopImpressionAcitivty scores = Robolectric.buildActivity(ShopImpressionAcitivty.class, scoresIntent).setup().get();
		ListView rows = ((PullToRefreshListView) scores.findViewById(R.id.listView)).getRefreshableView();
		Wait.until(() -> Rows.texts(rows).contains("版型好，面料一般"), screen(scores));
		assertEquals(List.of("版型好，面料一般", "衬衫挺括。"), Rows.firsts(rows));
	}

	@Test
	public void allGoodsOfAShopSortedAsListOrGridAndSearchedInside() {
		ShopDetailActivity shop = ShopTest.openShop(1);
		shop.findViewById(R.id.goods_list_count_layout).performClick();
		ShopGoodsListActivity goods = next(shop, ShopGoodsListActivity.class);
		GridView grid = ((PullToRefreshGridView) goods.findViewById(R.id.goodslist_gridview)).getRefreshableView();
		// ten a page; by price (lowest first on the first tap), by sales
		Wait.until(() -> Rows.firsts(grid).size() == 10, screen(goods));
		((View) goods.findViewById(R.id.goodslist_tab_price_textview).getParent()).performClick();
		Wait.until(() -> Rows.firsts(grid).get(0).equals("纯棉印花T恤"), screen(goods));
		((View) goods.findViewById(R.id.goodslist_tab_sale_textview).getParent()).performClick();
		Wait.until(() -> Rows.firsts(grid).get(0).equals("纯棉印花T恤") && Rows.firsts(grid).get(1).equals("碎花雪纺连衣裙"), screen(goods));
		assertEquals(2, grid.getNumColumns());
		goods.findViewById(R.id.goodslist_mode_imageview).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getNumColumns());

		// search inside the shop: its categories, or a keyword
		goods.findViewById(R.id.search_type_layout_view).performClick();
		ShopSearchListActivity search = next(goods, ShopSearchListActivity.class);
		ListView categories = search.findViewById(R.id.activity_shop_search_listid);
		Wait.until(() -> categories.getAdapter().getCount() > 0, screen(search));
		EditText keyword = search.findViewById(R.id.search_input);
		// the user's tap puts the focus in the keyword box
		keyword.requestFocus();
		shadowOf(search).setCurrentFocus(keyword);
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入正确的搜索关键字", ShadowToast.getTextOfLatestToast());
		keyword.setText("T恤");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShopGoodsListActivity found = next(search, ShopGoodsListActivity.class);
		GridView foundGrid = ((PullToRefreshGridView) found.findViewById(R.id.goodslist_gridview)).getRefreshableView();
		Wait.until(() -> Rows.firsts(foundGrid).size() == 4, screen(found));
		assertEquals(List.of("纯棉印花T恤", "纯色基础T恤", "荷叶边T恤", "条纹海魂T恤"), Rows.firsts(foundGrid));
	}
}
