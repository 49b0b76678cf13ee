package com.brivaza.buyer.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardEntryActivity;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardManageActivity;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardSetupActivity;
import com.brivaza.buyer.ui.activity.cloudcard.CloudCardWeb;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job K2: a store's cloud membership card, created or edited by its owner (seller01 owns stores 1-3; store 1 has
 * card 501 with levels 银卡 and 金卡 and member card 7001), and an amount submitted for a scanned member card.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCardTest {

	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		Session.logIn(app, "seller01", "seller123");
	}

	private static Intent nextStarted(Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** What the cloud store hub hands its card cell: the store's page data as its server sends it. */
	private Intent fromHub(Class<?> screen, String storeJson) {
		CloudMainPageJson page = new Gson().fromJson(storeJson, CloudMainPageJson.class);
		return new Intent(app, screen).putExtra("NewMainFragmentDatas", page);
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
	public void theOwnerEditsTheStoresCardAndCreatesOneForAStoreWithout() {
		// store 1 has a card: the hub opens its management
		CloudCardManageActivity manage = Robolectric.buildActivity(CloudCardManageActivity.class, fromHub(
				CloudCardManageActivity.class, "{\"store_id\":\"1\",\"store_name\":\"雅衣坊\",\"cloud_card\":[{\"cc_id\":\"501\",\"status\":\"1\"}]}"))
				.setup().get();
		assertEquals("雅衣坊", ((TextView) manage.findViewById(R.id.tv_storename)).getText().toString());
		manage.findViewById(R.id.ll_entry).performClick();
		CloudCardSetupActivity edit = Robolectric.buildActivity(CloudCardSetupActivity.class,
				nextStarted(manage, CloudCardSetupActivity.class)).setup().get();
		Screens.waitFor(() -> row(edit, 1) != null, 10000);
		assertEquals("金卡", ((EditText) row(edit, 1).findViewById(R.id.et_name)).getText().toString());
		assertEquals("1", ((EditText) edit.findViewById(R.id.tv_integral)).getText().toString());
		((EditText) row(edit, 1).findViewById(R.id.et_name)).setText("钻石卡");
		edit.findViewById(R.id.btn_entry).performClick();
		Screens.waitFor(edit::isFinishing, 10000);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// the server's log is read on another thread: its line may come in just after the answer
		Screens.waitFor(() -> !StubServer.logLines("cloud card saved 501 store 1 银卡/钻石卡").isEmpty(), 5000);

		// store 2 has none: the hub opens the entry page, which leads to a blank card
		CloudCardEntryActivity entry = Robolectric.buildActivity(CloudCardEntryActivity.class, fromHub(
				CloudCardEntryActivity.class, "{\"store_id\":\"2\",\"store_name\":\"型男社\",\"cloud_card\":[]}")).setup().get();
		entry.findViewById(R.id.btn_entry).performClick();
		CloudCardManageActivity manage2 = Robolectric.buildActivity(CloudCardManageActivity.class,
				nextStarted(entry, CloudCardManageActivity.class)).setup().get();
		manage2.findViewById(R.id.ll_entry).performClick();
		CloudCardSetupActivity create = Robolectric.buildActivity(CloudCardSetupActivity.class,
				nextStarted(manage2, CloudCardSetupActivity.class)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("保存并启用", ((TextView) create.findViewById(R.id.btn_entry)).getText().toString());

		// an incomplete level can neither be saved nor followed by another
		create.findViewById(R.id.btn_entry).performClick();
		assertEquals("请填写完整的内容后再提交保存！", ShadowToast.getTextOfLatestToast());
		create.findViewById(R.id.ll_add).performClick();
		assertEquals("请填写完整的内容才能继续新增一层级的云卡", ShadowToast.getTextOfLatestToast());
		fill(row(create, 0), "普通卡", "9.8", "0");
		create.findViewById(R.id.ll_add).performClick();
		ShadowLooper.idleMainLooper();
		fill(row(create, 1), "高级卡", "9", "1000");
		// the conversion ratio must be a number above 0
		create.findViewById(R.id.btn_entry).performClick();
		assertEquals("请输入大于0的折扣", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.tv_integral)).setText("2");
		create.findViewById(R.id.btn_entry).performClick();
		Screens.waitFor(create::isFinishing, 10000);
		Screens.waitFor(() -> !StubServer.logLines("store 2 普通卡/高级卡").isEmpty(), 5000);
	}

	@Test
	public void aScannedMemberCardTakesAnAmountAboveZero() {
		// the scanner hands over the code: eight digits of the store (1), then the member card (7001)
		Intent scanned = new Intent(app, CloudCardWeb.class).putExtra("cloud_card_url", "000000017001");
		CloudCardWeb card = Robolectric.buildActivity(CloudCardWeb.class, scanned).setup().get();
		WebView page = (WebView) card.findViewById(R.id.wv_cloudcard);
		assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/cardStatics/1001_1_7001.html?type=app"));
		EditText amount = (EditText) card.findViewById(R.id.et_rmb);
		View submit = ((ViewGroup) card.findViewById(R.id.ll_main)).getChildAt(1);

		amount.setText("abc");
		submit.performClick();
		assertEquals("请输入大于0的数字", ShadowToast.getTextOfLatestToast());
		assertEquals("", amount.getText().toString());
		amount.setText("0");
		submit.performClick();
		assertEquals("请输入大于0的数字", ShadowToast.getTextOfLatestToast());

		amount.setText("128.5");
		submit.performClick();
		Screens.waitFor(() -> "已提交消费128.50元，积分+128".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
		Screens.waitFor(() -> !StubServer.logLines("cloud card conversion 7001 128.5").isEmpty(), 5000);
	}
}
