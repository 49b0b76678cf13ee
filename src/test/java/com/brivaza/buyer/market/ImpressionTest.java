package com.brivaza.buyer.market;

import static com.brivaza.buyer.market.MarketScreens.firsts;
import static com.brivaza.buyer.market.MarketScreens.next;
import static com.brivaza.buyer.market.MarketScreens.pullUp;
import static com.brivaza.buyer.market.MarketScreens.screen;
import static com.brivaza.buyer.market.MarketScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.visitmarket.AddImpressionActivity;
import com.brivaza.buyer.ui.activity.visitmarket.AddShopReputationActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ImpressionActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopImpressionAcitivty;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Market and shop impressions. Market impressions (their count is on the market page, MarketTest): the
 * impression screen (nothing in the app opens it) and the screen to add one, whose tags come from the server (its
 * "发送" sends nothing: the code only logs the pictures). Shop impressions: a review written with four scores
 * (/store/createAssess), then read on the shop's score page and paged.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTest {

	private Application app;

	@Before
	public void start() {
		app = MarketScreens.start();
	}

	@Test
	public void marketImpressionsAndTheTagsToAddOne() {
		Intent intent = new Intent(app, ImpressionActivity.class).putExtra("market_id", 1);
		ImpressionActivity impressions = Robolectric.buildActivity(ImpressionActivity.class, intent).setup().get();
		assertTrue(Screens.visibleTexts(screen(impressions)).containsAll(List.of("实惠", "货源足")));
		// the tags fail to load: the error page offers a retry, which loads them
		StubServer.pointAppAtNoServer(app);
		Screens.tap(impressions.findViewById(R.id.toComment));
		AddImpressionActivity add = next(impressions, AddImpressionActivity.class);
		View error = (View) add.findViewById(R.id.error_text).getParent();
		until(() -> error.getVisibility() == View.VISIBLE, screen(add));
		StubServer.pointAppAt(app);
		Screens.tap(error);
		// the impressions buyers give most, with their counts
		until(() -> Screens.visibleTexts(screen(add)).contains("货源足(51)"), screen(add));
		((EditText) add.findViewById(R.id.public_text)).setText("货多价廉");
		int requests = StubServer.logLines(" -> ").size();
		Screens.tap(add.findViewById(300));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		assertEquals(requests, StubServer.logLines(" -> ").size());
	}

	private static void rate(RatingBar bar, float stars) {
		bar.setRating(stars);
		bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
	}

	private static void clickText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		screen(activity).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		Screens.tap(found.get(0));
	}

	@Test
	public void aShopReviewNeedsFourScoresAndATextThenHeadsTheShopsScorePage() {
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
		until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()), screen(write));
		assertTrue(write.isFinishing());

		// the score page: newest first; a pull asks for the reviews older than the last one shown (there are none)
		Intent scoresIntent = new Intent(app, ShopImpressionAcitivty.class).putExtra("shop_id", 2);
		ShopImpressionAcitivty scores = Robolectric.buildActivity(ShopImpressionAcitivty.class, scoresIntent).setup().get();
		PullToRefreshListView pull = scores.findViewById(R.id.listView);
		ListView rows = pull.getRefreshableView();
		until(() -> firsts(rows).equals(List.of("版型好，面料一般", "衬衫挺括。")), screen(scores));
		assertTrue(Screens.visibleTexts(screen(scores)).contains("共2人评分"));
		pullUp(pull);
		until(() -> !StubServer.logLines("store/evaluation&storeId=2&sort=3").isEmpty(), screen(scores));
		assertEquals(List.of("版型好，面料一般", "衬衫挺括。"), firsts(rows));
	}
}
