package com.brivaza.buyer.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.visitmarket.AddImpressionActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ImpressionActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopImpressionAcitivty;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job M10: market and shop impressions. Market impressions: the count on the market page, the impression screen
 * (its manifest entry: nothing in the app opens it) and the screen to add one, whose tags come from the server
 * (its "发送" sends nothing: the code only logs the pictures). Shop impressions: the score page, read and paged;
 * adding one (a shop review, /store/createAssess) is in ShopPagesTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		GuideActivity.markGuideShown(app);
	}

	@Test
	public void marketImpressionsAndTheTagsToAddOne() {
		Intent market = new Intent(app, MarketDetailActivity.class).putExtra("market_id", 1);
		MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class, market).setup().get();
		TextView count = detail.findViewById(R.id.impressionCount);
		Wait.until(() -> count.getText().length() > 0, detail.getWindow().getDecorView());
		assertEquals("76", count.getText().toString());

		Intent intent = new Intent(app, ImpressionActivity.class).putExtra("market_id", 1);
		ImpressionActivity impressions = Robolectric.buildActivity(ImpressionActivity.class, intent).setup().get();
		assertTrue(Screens.visibleTexts(impressions.getWindow().getDecorView()).containsAll(List.of("实惠", "货源足")));
		impressions.findViewById(R.id.toComment).performClick();
		Intent next = shadowOf(impressions).getNextStartedActivity();
		assertEquals(AddImpressionActivity.class.getName(), next.getComponent().getClassName());
		AddImpressionActivity add = Robolectric.buildActivity(AddImpressionActivity.class, next).setup().get();
		View screen = add.getWindow().getDecorView();
		// the impressions buyers give most, with their counts
		Wait.until(() -> Screens.visibleTexts(screen).contains("货源足(51)"), screen);
		System.out.println(Screens.visibleTexts(screen));
		((EditText) add.findViewById(R.id.public_text)).setText("货多价廉");
		int requests = StubServer.logLines(" -> ").size();
		add.findViewById(300).performClick();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		assertEquals(requests, StubServer.logLines(" -> ").size());
	}

	@Test
	public void shopImpressionsReadAndPaged() {
		Intent intent = new Intent(app, ShopImpressionAcitivty.class).putExtra("shop_id", 3);
		ShopImpressionAcitivty scores = Robolectric.buildActivity(ShopImpressionAcitivty.class, intent).setup().get();
		View screen = scores.getWindow().getDecorView();
		PullToRefreshListView pull = scores.findViewById(R.id.listView);
		ListView rows = pull.getRefreshableView();
		Wait.until(() -> Rows.firsts(rows).equals(List.of("价格实惠。")), screen);
		assertTrue(Screens.visibleTexts(screen).contains("共1人评分"));
		// a pull asks for the reviews older than the last one shown: there are none
		Pull.up(pull);
		Wait.until(() -> !StubServer.logLines("store/evaluation&storeId=3&sort=4").isEmpty(), screen);
		assertEquals(List.of("价格实惠。"), Rows.firsts(rows));
	}
}
