/*
 * Drives the store's customer manager against the stub server as seller01. One test goes from the
 * hub to the customer list, through the filter popup, into a customer's details, the dialler and
 * the edit form, then back to the list. The other opens the manager as a card-sending chooser,
 * then checks the cloud-card filter in a normal manager. Pages started for result are built by
 * hand from the intent the caller recorded, and their results are handed back so the caller reacts
 * to them. The list helpers ignore adapter items that are not Customer objects.
 */
package com.brivaza.buyer.cloudstore;

import static com.brivaza.buyer.cloudstore.CloudScreens.clickMenu;
import static com.brivaza.buyer.cloudstore.CloudScreens.follow;
import static com.brivaza.buyer.cloudstore.CloudScreens.open;
import static com.brivaza.buyer.cloudstore.CloudScreens.openHub;
import static com.brivaza.buyer.cloudstore.CloudScreens.returnResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.row;
import static com.brivaza.buyer.cloudstore.CloudScreens.startedForResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.text;
import static com.brivaza.buyer.cloudstore.CloudScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.Customer;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.CustomDetailsActivity;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.CustomeManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.EditCustomerDataActivity;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store's customers: browse, filter, send membership cards; details, edit, call. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

	/**
	 * Reset before each test in logIn; it is the context for the stub server, the session and
	 * createIntent.
	 */
	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		// Comes before the login, so the session is made with the app already aimed at the stub
		// server.
		StubServer.pointAppAt(app);
		Session.logIn(app, "seller01", "seller123");
	}

	@After
	public void settle() {
		CloudScreens.settle();
	}

	private static ListView list(CustomeManagerActivity customers) {
		// The pull-to-refresh widget wraps a plain ListView, and the helpers work on that inner
		// list. Its adapter can still be null just after the page opens, so the first wait in each
		// test checks for null.
		return ((PullToRefreshListView) customers.findViewById(R.id.listView)).getRefreshableView();
	}

	/**
	 * Linear scan by nickname that returns the adapter position, or -1 when no Customer has it.
	 * Non-customer items keep their place in the numbering, so the result can go straight to row.
	 */
	private static int indexOf(ListView list, String nickname) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Customer && nickname.equals(((Customer) item).getNickname())) {
				return i;
			}
		}
		return -1;
	}

	/** The number of customers listed. */
	private static int count(ListView list) {
		// Counts only Customer items, so other adapter entries do not change the totals the tests
		// assert.
		int count = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Customer) {
				count++;
			}
		}
		return count;
	}

	private static void filter(CustomeManagerActivity customers, int button) {
		// Opens the filter popup from the button labelled 筛选, then taps the option with the given
		// id in the application's latest popup window, which must be the one just shown.
		Screens.tap(withText(customers.getWindow().getDecorView(), "筛选"));
		Screens.tap(shadowOf(customers.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
	}

	@Test
	public void customersAreFilteredCalledAndEdited() {
		CloudStoreMainPageActivity hub = openHub();
		// Menu entry 2 on the hub starts the customer manager, which follow picks up.
		clickMenu(hub, 2);
		CustomeManagerActivity customers = follow(hub, CustomeManagerActivity.class);
		ListView list = list(customers);
		// Keyed on a known nickname, because a non-null adapter alone may still hold no customers.
		Screens.waitFor(() -> list.getAdapter() != null && indexOf(list, "小陈") >= 0, 15000);
		assertEquals(4, count(list));

		// The WeChat filter narrows the list to one customer. Switching back to all customers must
		// bring the count back to four.
		filter(customers, R.id.pbtn_client_wechat);
		Screens.waitFor(() -> count(list) == 1, 15000);
		assertTrue(indexOf(list, "老客户阿芳") >= 0);
		filter(customers, R.id.pbtn_all_customer);
		Screens.waitFor(() -> count(list) == 4, 15000);

		Screens.tap(row(list, indexOf(list, "小陈")));
		// The list starts the details page with request code 50. The controller is kept so the
		// details page can be paused and resumed later.
		ShadowActivity.IntentForResult detailsRequest = startedForResult(customers, CustomDetailsActivity.class, 50);
		ActivityController<CustomDetailsActivity> detailsScreen = Robolectric.buildActivity(CustomDetailsActivity.class,
				detailsRequest.intent).setup();
		CustomDetailsActivity details = detailsScreen.get();
		Screens.waitFor(() -> "陈明".equals(text(details, R.id.tv_CostomerName)), 15000);
		assertEquals("13900000003", text(details, R.id.etv_phone_number));
		assertEquals("来源：QQ", text(details, R.id.tv_Comstomer_souces));
		assertEquals("共1笔，￥139.00", text(details, R.id.tv_order_amount));

		// a call is dialled
		Screens.tap(details.findViewById(R.id.img_phone));
		// The dial intent is taken from the details page's started-for-result queue. ACTION_DIAL
		// only opens the dialler with the number filled in.
		Intent call = CloudScreens.nextStartedForResult(details).intent;
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13900000003", call.getDataString());

		Screens.tap(withText(details.getWindow().getDecorView(), "编辑"));
		ShadowActivity.IntentForResult editRequest = startedForResult(details, EditCustomerDataActivity.class, 50);
		EditCustomerDataActivity edit = open(EditCustomerDataActivity.class, editRequest.intent);
		assertEquals("小陈", text(edit, R.id.etv_marked_names));
		((EditText) edit.findViewById(R.id.etv_marked_names)).setText("陈老板的远房表弟阿明");
		Screens.tap(withText(edit.getWindow().getDecorView(), "保存"));
		assertEquals("名称需低于10位", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.etv_marked_names)).setText("陈老板");
		((EditText) edit.findViewById(R.id.etv_phone_number)).setText("1390000");
		Screens.tap(withText(edit.getWindow().getDecorView(), "保存"));
		assertEquals("手机号码有误，请重新填写", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.etv_phone_number)).setText("13900000033");
		// Tapping the address field opens a dialog. Its finish button is tapped unchanged, and
		// that selection becomes the address checked later on the details page.
		Screens.tap(edit.findViewById(R.id.etv_receive_address));
		Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.finish));
		Screens.tap(withText(edit.getWindow().getDecorView(), "保存"));
		// The edit page finishes only after a save that passes every check, so the test waits for
		// that.
		Screens.waitFor(edit::isFinishing, 15000);
		returnResult(details, editRequest, edit);

		// the details load again when shown again, and the list when they close
		detailsScreen.pause().resume();
		// Pausing and resuming makes the details page reload, which is what shows the saved remark
		// name, phone and address.
		Screens.waitFor(() -> "陈老板".equals(text(details, R.id.etv_marked_names)), 15000);
		assertEquals("13900000033", text(details, R.id.etv_phone_number));
		assertEquals("广东省 广州市 越秀区 环城北路1号", text(details, R.id.etv_receive_address));
		details.onBackPressed();
		// Back sets result code 50, the same code the list used to open the page. Handing that
		// result back makes the list reload and show 陈老板.
		assertEquals(50, shadowOf(details).getResultCode());
		returnResult(customers, detailsRequest, details);
		Screens.waitFor(() -> indexOf(list, "陈老板") >= 0, 15000);
	}

	@Test
	public void aCloudCardIsSentToTheCustomersTicked() {
		// Opened through createIntent rather than from the hub, the manager works as a chooser
		// with a send-card button. It finishes with RESULT_OK once a card is sent.
		CustomeManagerActivity chooser = open(CustomeManagerActivity.class,
				CustomeManagerActivity.createIntent(app, "5012", "2", "501"));
		ListView list = list(chooser);
		Screens.waitFor(() -> list.getAdapter() != null && indexOf(list, "路过的客人") >= 0, 15000);
		// members of the card are not offered
		assertEquals(-1, indexOf(list, "小买"));
		// With no customer ticked, sending only shows a toast.
		Screens.tap(chooser.findViewById(R.id.btn_sendCard));
		assertEquals("无选择中用户", ShadowToast.getTextOfLatestToast());
		// Tapping the row's first child ticks that customer.
		Screens.tap(((ViewGroup) row(list, indexOf(list, "路过的客人"))).getChildAt(0));
		Screens.tap(chooser.findViewById(R.id.btn_sendCard));
		Screens.waitFor(chooser::isFinishing, 15000);
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		// the new member is among the cloud card customers
		CustomeManagerActivity customers = open(CustomeManagerActivity.class);
		ListView all = list(customers);
		Screens.waitFor(() -> all.getAdapter() != null && count(all) > 0, 15000);
		filter(customers, R.id.pbtn_client_cloud);
		// The cloud-card filter now lists two customers, and one of them is the new member.
		Screens.waitFor(() -> count(all) == 2 && indexOf(all, "路过的客人") >= 0, 15000);
		assertTrue(withText(customers.getWindow().getDecorView(), "云卡客户") != null);
		// The row shows the nickname and the source joined by a newline.
		assertTrue(withText(row(all, indexOf(all, "路过的客人")), "路过的客人\n来源：云卡") != null);
	}
}
