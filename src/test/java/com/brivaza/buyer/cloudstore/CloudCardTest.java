package com.brivaza.buyer.cloudstore;

import static com.brivaza.buyer.cloudstore.CloudScreens.clickMenu;
import static com.brivaza.buyer.cloudstore.CloudScreens.follow;
import static com.brivaza.buyer.cloudstore.CloudScreens.openHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardEntryActivity;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardManageActivity;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardSetupActivity;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardWeb;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A cloud store's membership card, created and then edited by its owner from the hub's card cell (the
 * store 型男社云店 of seller31 has none; 雅衣坊云店 of seller01 has card 501 with levels 银卡 and 金卡 and member
 * card 7001), and an amount submitted for a scanned member card.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCardTest {

	private Application app;

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
	}

	private static View row(CloudCardSetupActivity setup, int index) {
		return ((ListView) setup.findViewById(R.id.ll_cloud)).getChildAt(index);
	}

	private static void fill(View row, String name, String discount, String upgradeMoney) {
		((EditText) row.findViewById(R.id.et_name)).setText(name);
		((EditText) row.findViewById(R.id.et_discount)).setText(discount);
		((EditText) row.findViewById(R.id.et_rmb)).setText(upgradeMoney);
	}

	@Test
	public void theOwnerCreatesTheStoresCardFromTheHubThenEditsIt() {
		Session.logIn(app, "seller31", "seller123");
		// no card yet: the hub's card cell opens the entry page, which leads to a blank card
		CloudStoreMainPageActivity hub = openHub();
		clickMenu(hub, 1);
		CloudCardEntryActivity entry = follow(hub, CloudCardEntryActivity.class);
		Screens.tap(entry.findViewById(R.id.btn_entry));
		CloudCardManageActivity manage = follow(entry, CloudCardManageActivity.class);
		assertEquals("型男社云店", ((TextView) manage.findViewById(R.id.tv_storename)).getText().toString());
		Screens.tap(manage.findViewById(R.id.ll_entry));
		CloudCardSetupActivity create = follow(manage, CloudCardSetupActivity.class);
		ShadowLooper.idleMainLooper();
		assertEquals("保存并启用", ((TextView) create.findViewById(R.id.btn_entry)).getText().toString());

		// an incomplete level can neither be saved nor followed by another
		Screens.tap(create.findViewById(R.id.btn_entry));
		assertEquals("请填写完整的内容后再提交保存！", ShadowToast.getTextOfLatestToast());
		Screens.tap(create.findViewById(R.id.ll_add));
		assertEquals("请填写完整的内容才能继续新增一层级的云卡", ShadowToast.getTextOfLatestToast());
		fill(row(create, 0), "普通卡", "9.8", "0");
		Screens.tap(create.findViewById(R.id.ll_add));
		ShadowLooper.idleMainLooper();
		fill(row(create, 1), "高级卡", "9", "1000");
		// the conversion ratio must be a number above 0
		Screens.tap(create.findViewById(R.id.btn_entry));
		assertEquals("请输入大于0的折扣", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.tv_integral)).setText("2");
		Screens.tap(create.findViewById(R.id.btn_entry));
		Screens.waitFor(create::isFinishing, 10000);
		// the server's log is read on another thread: its line may come in just after the answer
		Screens.waitFor(() -> !StubServer.logLines("store 1031 普通卡/高级卡").isEmpty(), 5000);

		// the hub now has the card: its cell opens the card's management, and the card is edited
		CloudStoreMainPageActivity again = openHub();
		clickMenu(again, 1);
		CloudCardManageActivity manage2 = follow(again, CloudCardManageActivity.class);
		Screens.tap(manage2.findViewById(R.id.ll_entry));
		CloudCardSetupActivity edit = follow(manage2, CloudCardSetupActivity.class);
		Screens.waitFor(() -> row(edit, 1) != null, 10000);
		assertEquals("高级卡", ((EditText) row(edit, 1).findViewById(R.id.et_name)).getText().toString());
		assertEquals("2", ((EditText) edit.findViewById(R.id.tv_integral)).getText().toString());
		((EditText) row(edit, 1).findViewById(R.id.et_name)).setText("钻石卡");
		Screens.tap(edit.findViewById(R.id.btn_entry));
		Screens.waitFor(edit::isFinishing, 10000);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> !StubServer.logLines("store 1031 普通卡/钻石卡").isEmpty(), 5000);
	}

	@Test
	public void aScannedMemberCardShowsItsPageAndTakesAnAmountAboveZero() throws Exception {
		Session.logIn(app, "seller01", "seller123");
		// the scanner hands over the code: eight digits of the store (1001), then the member card (7001)
		Intent scanned = new Intent(app, CloudCardWeb.class).putExtra("cloud_card_url", "000010017001");
		CloudCardWeb card = Robolectric.buildActivity(CloudCardWeb.class, scanned).setup().get();
		String url = shadowOf((WebView) card.findViewById(R.id.wv_cloudcard)).getLastLoadedUrl();
		assertEquals(StubServer.root() + "/cardStatics/1001_1001_7001.html?type=app", url);
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// the store's name (which the settings test may have changed), the member card and its level
			assertTrue(page, page.contains("<h1>雅衣坊") && page.contains("云卡 7001") && page.contains("银卡"));
		}
		EditText amount = (EditText) card.findViewById(R.id.et_rmb);
		View submit = ((ViewGroup) card.findViewById(R.id.ll_main)).getChildAt(1);

		amount.setText("abc");
		Screens.tap(submit);
		assertEquals("请输入大于0的数字", ShadowToast.getTextOfLatestToast());
		assertEquals("", amount.getText().toString());
		amount.setText("0");
		Screens.tap(submit);
		assertEquals("请输入大于0的数字", ShadowToast.getTextOfLatestToast());

		amount.setText("128.5");
		Screens.tap(submit);
		Screens.waitFor(() -> "已提交消费128.50元，积分+128".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
		Screens.waitFor(() -> !StubServer.logLines("cloud card conversion 7001 128.5").isEmpty(), 5000);
	}
}
