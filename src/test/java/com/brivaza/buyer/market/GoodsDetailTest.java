package com.brivaza.buyer.market;

import static com.brivaza.buyer.market.MarketScreens.firsts;
import static com.brivaza.buyer.market.MarketScreens.screen;
import static com.brivaza.buyer.market.MarketScreens.texts;
import static com.brivaza.buyer.market.MarketScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Goods detail (the server's web page and its JS bridge): favourite, save a picture, share, footprints. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	private Application app;

	@Before
	public void start() {
		app = MarketScreens.start();
	}

	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A call of the page's script on the app's "Android" bridge. */
	private static String callBridge(WebView web, String method, String... args) throws Exception {
		Object bridge = shadowOf(web).getJavascriptInterface("Android");
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, String.class);
		Method m = bridge.getClass().getMethod(method, types);
		m.setAccessible(true);
		return (String) m.invoke(bridge, (Object[]) args);
	}

	/** A call made as the WebView makes it: on its bridge thread, not the main one. */
	private static void callBridgeOffMainThread(WebView web, String method, String... args) throws Exception {
		Exception[] failure = new Exception[1];
		Thread bridge = new Thread(() -> {
			try {
				callBridge(web, method, args);
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		bridge.start();
		bridge.join();
		if (failure[0] != null) {
			throw failure[0];
		}
		ShadowLooper.idleMainLooper();
	}

	private static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = listIn(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The detail of the first goods a keyword search finds, opened from its row as the list opens it. */
	private GoodsDetailActivity openFromList(String keyword) {
		GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
				GoodsListActivity.createKeywordIntent(app, keyword, 1)).setup().get();
		GridView grid = GoodsTest.grid(list);
		until(() -> !firsts(grid).isEmpty(), screen(list));
		grid.performItemClick(null, 0, 0);
		return MarketScreens.next(list, GoodsDetailActivity.class);
	}

	@Test
	public void goodsPageWithItsBridgeFavouriteSavePictureShareAndFootprints() throws Exception {
		Session.logIn(app, "buyer01", "buyer123");
		// a market seen before (a footprint without a picture)
		MarketTest.openMarket(1);
		GoodsDetailActivity detail = openFromList("碎花雪纺");
		View screen = screen(detail);
		WebView web = detail.findViewById(R.id.good_detail_webview);
		String page = StubServer.root() + "/goods/101.html?isInApp=1&userId=2001";
		until(() -> detail.findViewById(R.id.good_detail_buy_button).isEnabled() && page.equals(shadowOf(web).getLastLoadedUrl()), screen);
		// the page the WebView shows, and its script telling the app the shop
		String html = fetch(page);
		assertTrue(html.contains("碎花雪纺连衣裙") && html.contains("Android.setGoodsInfo('1', '020-80000001'"));
		assertEquals("{\"async\":false,\"result\":true}", callBridge(web, "setGoodsInfo", "1", "020-80000001", "碎花雪纺连衣裙"));
		// a value the page keeps comes back as it was saved, quotes and backslashes included
		callBridge(web, "saveData", "note", "5\" \\ 6");
		assertEquals("5\" \\ 6", new JSONObject(callBridge(web, "getData", "note")).getString("result"));
		// the page's phone link asks before calling the shop
		callBridgeOffMainThread(web, "phoneCall", "020-80000001");
		assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("020-80000001", "拨打")));

		// favourite, then not: the page hears of it (FOLLOW_STATE_CHANGE), the server holds it
		Screens.tap(detail.findViewById(R.id.good_detail_follow_button));
		until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), screen);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("Shell.event(\"FOLLOW_STATE_CHANGE\",\"true\")"));
		assertTrue(fetch(page).contains(">已收藏<"));
		Screens.tap(detail.findViewById(R.id.good_detail_follow_button));
		until(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), screen);
		assertTrue(fetch(page).contains(">收藏<"));

		// long press on the photo: save it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String photo = StubServer.root() + "/goods/101.png";
		shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, photo));
		// (the WebView's engine hands a long press to the view's listener)
		shadowOf(web).getOnLongClickListener().onLongClick(web);
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView items = listIn(menu.getWindow().getDecorView());
		assertEquals("保存图片", items.getAdapter().getItem(0));
		items.performItemClick(null, 0, 0);
		until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已经保存图片至 "), screen);
		File saved = new File(ShadowToast.getTextOfLatestToast().substring("已经保存图片至 ".length()));
		assertTrue(saved.length() > 0);

		// share: the share panel with the server's share text
		Screens.tap(detail.findViewById(R.id.good_detail_share_imageview));
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Screens.visibleTexts(share.getWindow().getDecorView()).contains("雅衣坊: 碎花雪纺连衣裙 ¥89.00"));
		// and from the page's share link
		callBridgeOffMainThread(web, "share");
		assertNotSame(share, ShadowAlertDialog.getLatestAlertDialog());

		// footprints: this goods and the market are among them
		Screens.tap(detail.findViewById(R.id.good_detail_foot_imageview));
		Dialog footprints = ShadowDialog.getLatestDialog();
		assertTrue(texts(listIn(footprints.getWindow().getDecorView())).containsAll(List.of("碎花雪纺连衣裙", "89.00", "白马服装市场")));

		// the page's link to the shop
		callBridge(web, "gotoStore");
		Intent shop = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(1, shop.getIntExtra("shop_id", 0));
	}

	@Test
	public void aGuestIsAskedToLogInToFavouriteAndABadIdClosesThePage() throws Exception {
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				GoodsDetailActivity.buildIntent(app, "102")).setup().get();
		View screen = screen(detail);
		until(() -> detail.findViewById(R.id.good_detail_buy_button).isEnabled(), screen);
		// from the page's favourite link
		callBridgeOffMainThread(detail.findViewById(R.id.good_detail_webview), "follow", "{}");
		assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您需要登录才能收藏。"));
		// and from the button
		Screens.tap(detail.findViewById(R.id.good_detail_follow_button));
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(Screens.visibleTexts(login.getWindow().getDecorView()).contains("您需要登录才能收藏。"));

		// (finishing in onCreate, the page is never shown)
		GoodsDetailActivity bad = Robolectric.buildActivity(GoodsDetailActivity.class,
				GoodsDetailActivity.buildIntent(app, "abc")).create().get();
		assertEquals("商品id错误", ShadowToast.getTextOfLatestToast());
		assertTrue(bad.isFinishing());
	}
}
