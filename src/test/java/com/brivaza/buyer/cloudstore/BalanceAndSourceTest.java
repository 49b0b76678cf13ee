/*
 * Robolectric tests that log in as seller01 against the stub server, then reach the balance screen
 * and the goods-source flow from cells of the cloud store hub's grid. Each screen is built from
 * the intent the previous one started (CloudScreens.follow), and answers that arrive later are
 * polled with Screens.waitFor. The move test depends on its step order: the goods are moved, then
 * found on sale, then a second move of the same goods is refused.
 */
package com.brivaza.buyer.cloudstore;

import static com.brivaza.buyer.cloudstore.CloudScreens.clickMenu;
import static com.brivaza.buyer.cloudstore.CloudScreens.follow;
import static com.brivaza.buyer.cloudstore.CloudScreens.open;
import static com.brivaza.buyer.cloudstore.CloudScreens.openHub;
import static com.brivaza.buyer.cloudstore.CloudScreens.started;
import static com.brivaza.buyer.cloudstore.CloudScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source.FreightSourceInitPageActivity;
import com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source.OneKeyMoveActivity;
import com.brivaza.buyer.ui.activity.cloudstore.fundsmanagement.CloudBalanceActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsmanager.GoodsManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsmanager.SellingGoodsFragment;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The store's balance; the cloud goods source and moving its goods into the store. */
@RunWith(RobolectricTestRunner.class)
public class BalanceAndSourceTest {

	/**
	 * Replaced before each test by logIn.
	 */
	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		Session.logIn(app, "seller01", "seller123");
	}

	@After
	public void settle() {
		CloudScreens.settle();
	}

	@Test
	public void theBalanceCountsTheFinishedOrders() {
		CloudStoreMainPageActivity hub = openHub();
		// Cell 5 of the hub grid must start CloudBalanceActivity; follow checks that and builds it
		// from the started intent.
		clickMenu(hub, 5);
		CloudBalanceActivity balance = follow(hub, CloudBalanceActivity.class);
		// The balance comes back asynchronously, so the test polls for up to 15 s until the
		// formatted amount appears.
		Screens.waitFor(() -> "316.00元".equals(text(balance, R.id.fund_text)), 15000);
		// The title's right icon leads to password management.
		Screens.tap(balance.findViewById(R.id.title_right_icon));
		started(balance, PwdManageActivity.class);
	}

	@Test
	public void goodsOfTheCloudSourceAreMovedIntoTheStoreAtTheirOwnPrice() {
		CloudStoreMainPageActivity hub = openHub();
		clickMenu(hub, 6);
		FreightSourceInitPageActivity intro = follow(hub, FreightSourceInitPageActivity.class);
		Screens.tap(intro.findViewById(R.id.finish_btn));
		GoodsListActivity source = follow(intro, GoodsListActivity.class);
		Screens.waitFor(() -> Screens.visibleTexts(source.getWindow().getDecorView()).toString().contains("碎花雪纺连衣裙"), 15000);
		// the intro is shown once
		clickMenu(hub, 6);
		// The second visit still starts the intro screen, but it finishes at once and starts the
		// goods list itself.
		FreightSourceInitPageActivity skipped = follow(hub, FreightSourceInitPageActivity.class);
		assertTrue(skipped.isFinishing());
		started(skipped, GoodsListActivity.class);

		// Opened directly with goods id "101" and list position 3; the screen hands that position
		// back in its result.
		OneKeyMoveActivity move = open(OneKeyMoveActivity.class, OneKeyMoveActivity.createIntent(app, "101", 3));
		Screens.waitFor(() -> "碎花雪纺连衣裙".equals(text(move, R.id.goods_description)), 15000);
		assertEquals("雅衣坊", text(move, R.id.store_name));
		assertEquals("￥89.00", text(move, R.id.price));
		assertEquals("红色 白色", text(move, R.id.goods_color));
		assertEquals("S M L", text(move, R.id.goods_size));
		// With both price fields empty, the action is refused with a toast and the screen stays
		// open.
		Screens.tap(move.findViewById(R.id.goods_right_top));
		assertEquals("输入错误，请重新输入！", ShadowToast.getTextOfLatestToast());
		((EditText) move.findViewById(R.id.retail_price)).setText("129");
		((EditText) move.findViewById(R.id.up_price)).setText("40");
		// With retail price 129 and markup 40 the move is accepted: the screen finishes with
		// RESULT_OK and "position" 3.
		Screens.tap(move.findViewById(R.id.goods_right_top));
		Screens.waitFor(move::isFinishing, 15000);
		assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
		assertEquals(3, shadowOf(move).getResultIntent().getIntExtra("position", -1));

		// the moved goods are on sale among the store's cloud goods, at the retail price
		clickMenu(hub, 0);
		GoodsManagerActivity manager = follow(hub, GoodsManagerActivity.class);
		Screens.tap(manager.findViewById(R.id.goods_manager_tab_cloud));
		// Runs the pending fragment transaction of the cloud tab, so findFragmentByTag finds the
		// fragment.
		ShadowLooper.idleMainLooper();
		Fragment selling = manager.getSupportFragmentManager().findFragmentByTag(SellingGoodsFragment.class.getName());
		ListView list = (ListView) CloudScreens.firstList(selling.getView());
		// The moved dress must be listed at the retail price 129.00 entered above, not at its
		// source price of 89.00.
		Screens.waitFor(() -> goods(list).contains("碎花雪纺连衣裙 129.00"), 15000);
		assertTrue(goods(list).contains("商务长袖衬衫 158.00"));

		// goods are moved once
		OneKeyMoveActivity again = open(OneKeyMoveActivity.class, OneKeyMoveActivity.createIntent(app, "101", 3));
		((EditText) again.findViewById(R.id.retail_price)).setText("99");
		((EditText) again.findViewById(R.id.up_price)).setText("10");
		Screens.tap(again.findViewById(R.id.goods_right_top));
		Screens.waitFor(() -> "该商品已搬迁到您的云店".equals(ShadowToast.getTextOfLatestToast()), 15000);
		// The refused repeat move leaves the screen open.
		assertTrue(!again.isFinishing());
		// Without the extras createIntent adds, the screen shows a parameter error.
		open(OneKeyMoveActivity.class);
		assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
	}

	/** "name price" of the goods listed. */
	private static List<String> goods(ListView list) {
		// Reads the items from the adapter rather than from the rows shown, so items scrolled out
		// of view are counted too; each item must be a SellingGoodsBean.
		List<String> goods = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			SellingGoodsBean bean = (SellingGoodsBean) list.getAdapter().getItem(i);
			goods.add(bean.getGoods_name() + " " + bean.getPrice());
		}
		return goods;
	}
}
