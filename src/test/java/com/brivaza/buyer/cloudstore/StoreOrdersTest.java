/*
 * Tests the store's order manager as seller01, in native graphics mode, which gives real bitmap
 * decoding for the scanned barcode picture. The long test moves order 8001 through the pending
 * tab, with a new price and the payment marked received, and ships it without logistics from the
 * to-ship tab. It ships 8002 by courier with a number read from a generated Code 128 picture, then
 * checks the finished tab, the logistics page, the order detail and the deletion of 8005. The
 * helpers find a tab's list by the fragment's order_status argument, find rows by order id, and
 * confirm the latest alert. The second test searches orders by buyer name and by phone.
 */
package com.brivaza.buyer.cloudstore;

import static com.brivaza.buyer.cloudstore.CloudScreens.clickMenu;
import static com.brivaza.buyer.cloudstore.CloudScreens.follow;
import static com.brivaza.buyer.cloudstore.CloudScreens.latestAlert;
import static com.brivaza.buyer.cloudstore.CloudScreens.message;
import static com.brivaza.buyer.cloudstore.CloudScreens.open;
import static com.brivaza.buyer.cloudstore.CloudScreens.openHub;
import static com.brivaza.buyer.cloudstore.CloudScreens.returnResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.row;
import static com.brivaza.buyer.cloudstore.CloudScreens.startedForResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.text;
import static com.brivaza.buyer.cloudstore.CloudScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.LogisticsInfoActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.OrderListFragment;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.OrderManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.OrderSearchActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.ScanBarCodeActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.SendGoodsActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.SendSuccessActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.view.CountTextView;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;
import com.brivaza.buyer.ui.activity.order.NewOrderDetail;
import com.brivaza.buyer.ui.view.ViewPagerIndicator;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The store's orders in tabs with counts and actions; shipping with a scanned number; logistics; search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreOrdersTest {

	/**
	 * Reset before each test, and used to reach the application's popup windows and content
	 * resolver.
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

	/** The list of the tab showing the orders of a state, once the tab is made. */
	private static ListView tab(OrderManagerActivity orders, String status) {
		// A one-element array lets the lambda keep the fragment it finds. Each poll idles the main
		// looper for 20 ms so pager pages get made, then looks for an OrderListFragment that has a
		// view and whose order_status argument equals status. If several match, the last one wins.
		// The wait fails after 15 s if that tab's page is never made.
		OrderListFragment[] found = new OrderListFragment[1];
		Screens.waitFor(() -> {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
				if (fragment instanceof OrderListFragment && fragment.getView() != null
						&& status.equals(fragment.getArguments().getString("order_status"))) {
					found[0] = (OrderListFragment) fragment;
				}
			}
			return found[0] != null;
		}, 15000);
		return (ListView) CloudScreens.firstList(found[0].getView());
	}

	private static int indexOf(ListView list, String orderId) {
		// Every item is cast to OrderListInfo. The result is the adapter position, or -1 when no
		// order has that id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (orderId.equals(((OrderListInfo) list.getAdapter().getItem(i)).getOrder_id())) {
				return i;
			}
		}
		return -1;
	}

	private static OrderListInfo order(ListView list, String orderId) {
		int index = indexOf(list, orderId);
		// Returns null instead of throwing when the order is not listed, so the waits can test it
		// before reading its fields.
		return index < 0 ? null : (OrderListInfo) list.getAdapter().getItem(index);
	}

	private static void action(ListView list, String orderId, String button) {
		// Waits for the order's row, then finds the button by its text inside that row. A missing
		// button fails with the label as the message.
		Screens.waitFor(() -> indexOf(list, orderId) >= 0, 15000);
		View found = withText(row(list, indexOf(list, orderId)), button);
		assertNotNull(button, found);
		Screens.tap(found);
	}

	private static String count(ViewPagerIndicator<CountTextView> tabs, int position) {
		// Reads the count badge of tab position as text, for example 1 for the pending tab at the
		// start.
		return ((TextView) tabs.getItem(position).findViewById(R.id.tv_count)).getText().toString();
	}

	private static void confirm() {
		// Presses the latest alert's positive button, then runs the work the click posted.
		Screens.tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void ordersAreWorkedThroughTheirTabsShippedWithAScannedNumberAndTracked() throws Exception {
		CloudStoreMainPageActivity hub = openHub();
		clickMenu(hub, 3);
		OrderManagerActivity orders = follow(hub, OrderManagerActivity.class);
		ViewPagerIndicator<CountTextView> tabs = orders.findViewById(R.id.custome_vp);
		// The first tab's count being filled marks the counts as loaded. The three tabs start at
		// 1, 1 and 3.
		Screens.waitFor(() -> "1".equals(count(tabs, 0)), 15000);
		assertEquals("1", count(tabs, 1));
		assertEquals("3", count(tabs, 2));

		// to pay: a new price, then the payment is marked received
		ListView pending = tab(orders, "pending");
		Screens.waitFor(() -> indexOf(pending, "8001") >= 0, 15000);
		action(pending, "8001", "修改价格");
		AlertDialog price = latestAlert();
		// The price dialog's first EditText comes filled with the current price.
		EditText priceInput = (EditText) CloudScreens.firstOf(price.getWindow().getDecorView(), EditText.class);
		assertEquals("178.00", priceInput.getText().toString());
		priceInput.setText("150");
		confirm();
		// Typing 150 leads to an order amount of 160.00 in the list once the change is saved.
		Screens.waitFor(() -> order(pending, "8001") != null && "160.00".equals(order(pending, "8001").getOrder_amount()), 15000);
		Screens.tap(row(pending, indexOf(pending, "8001")).findViewById(R.id.tv_order_more));
		// The more button opens a popup, which is read from the application's latest popup window.
		Screens.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_already_reveice));
		assertEquals("确定已收款？", shadowOf(latestAlert()).getTitle().toString());
		confirm();
		// Marking 8001 paid moves it from the pending tab to the to-ship tab: 1 and 1 become 0 and
		// 2.
		Screens.waitFor(() -> "0".equals(count(tabs, 0)) && "2".equals(count(tabs, 1)), 15000);

		// to ship: one without logistics, one by courier with the number scanned from its barcode
		Screens.tap(tabs.getItem(1));
		ListView accepted = tab(orders, "accepted");
		Screens.waitFor(() -> indexOf(accepted, "8001") >= 0 && indexOf(accepted, "8002") >= 0, 15000);
		action(accepted, "8001", "无需物流");
		confirm();
		// Shipping 8001 without logistics leaves one order in the to-ship tab.
		Screens.waitFor(() -> "1".equals(count(tabs, 1)), 15000);
		action(accepted, "8002", "扫码发货");
		// The shipping page is started with request code 50. Its controller is kept for the
		// rotation below.
		ShadowActivity.IntentForResult shipping = startedForResult(orders, SendGoodsActivity.class, 50);
		ActivityController<SendGoodsActivity> shippingScreen = Robolectric.buildActivity(SendGoodsActivity.class,
				shipping.intent).setup();
		assertEquals("陈芳", text(shippingScreen.get(), R.id.send_goods_buyer_tv));
		Screens.tap(shippingScreen.get().findViewById(R.id.send_goods_commit_btn));
		// Committing with no courier or number only shows a toast.
		assertEquals("请输入物流信息", ShadowToast.getTextOfLatestToast());
		// Taps the courier field on each poll until the latest alert carries a list.
		Screens.waitFor(() -> {
			Screens.tap(shippingScreen.get().findViewById(R.id.send_goods_select_express_tv));
			ShadowLooper.idleMainLooper();
			return latestAlert().getListView() != null;
		}, 15000);
		// a rotation closes the courier picker, and the page shown now opens it again
		AlertDialog rotated = latestAlert();
		shippingScreen.recreate();
		SendGoodsActivity send = shippingScreen.get();
		Screens.waitFor(() -> {
			Screens.tap(send.findViewById(R.id.send_goods_select_express_tv));
			ShadowLooper.idleMainLooper();
			return ShadowAlertDialog.getLatestAlertDialog() != rotated && latestAlert().getListView() != null;
		}, 15000);
		ListView couriers = latestAlert().getListView();
		// Clicking position 0 picks the first courier, which the field then shows.
		couriers.performItemClick(row(couriers, 0), 0, 0);
		assertEquals("顺丰速运", text(send, R.id.send_goods_select_express_tv));

		Screens.tap(send.findViewById(R.id.send_goods_scan_number_btn));
		ShadowActivity.IntentForResult scanning = startedForResult(send, ScanBarCodeActivity.class, 16);
		ScanBarCodeActivity scan = open(ScanBarCodeActivity.class, scanning.intent);
		// The scan page starts a content picker for result as soon as it opens.
		ShadowActivity.IntentForResult picking = CloudScreens.nextStartedForResult(scan);
		assertEquals(Intent.ACTION_GET_CONTENT, picking.intent.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/42");
		byte[] barcode = barcodePicture("SF2000000002");
		// The PNG bytes are registered under a content URI. Reading that picture through the
		// content resolver then yields the barcode image.
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(barcode));
		shadowOf(scan).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(picture));
		// The scan page decodes the picture and sets RESULT_OK. Handing that result back fills the
		// number field.
		assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
		returnResult(send, scanning, scan);
		assertEquals("SF2000000002", text(send, R.id.send_goods_express_number_edt));

		Screens.tap(send.findViewById(R.id.send_goods_commit_btn));
		// Committing completes asynchronously, so the test waits until the shipping page has
		// started the success page, with request code 17.
		Screens.waitFor(() -> shadowOf(send).peekNextStartedActivityForResult() != null, 15000);
		ShadowActivity.IntentForResult success = startedForResult(send, SendSuccessActivity.class, 17);
		SendSuccessActivity done = open(SendSuccessActivity.class, success.intent);
		Screens.tap(done.findViewById(R.id.send_goods_success_btn));
		returnResult(send, success, done);
		// The shipping page closes with result code 50, the code the order list used to open it.
		assertEquals(50, shadowOf(send).getResultCode());
		returnResult(orders, shipping, send);

		// the finished tab shows the shipped order, whose logistics can be looked up
		ListView finished = tab(orders, "finished");
		// Both conditions together show that 8002 has moved from the to-ship tab to the finished
		// tab.
		Screens.waitFor(() -> indexOf(finished, "8002") >= 0 && indexOf(accepted, "8002") < 0, 15000);
		// the result switches to that tab and refreshes it: each order is listed once
		CloudScreens.settle();
		Set<String> listed = new HashSet<>();
		for (int i = 0; i < finished.getAdapter().getCount(); i++) {
			// HashSet.add returns false for an id already seen, which fails the assertion.
			assertTrue(listed.add(((OrderListInfo) finished.getAdapter().getItem(i)).getOrder_id()));
		}
		action(finished, "8002", "查看物流");
		LogisticsInfoActivity logistics = follow(orders, LogisticsInfoActivity.class);
		Screens.waitFor(() -> "顺丰速运".equals(text(logistics, R.id.logistics_info_express_name_tv)), 15000);
		assertEquals("运单号：SF2000000002", text(logistics, R.id.logistics_info_express_num_tv));
		assertEquals("已发货", text(logistics, R.id.logistics_info_status_tv));

		// an order's detail opens from its row
		finished.performItemClick(row(finished, indexOf(finished, "8002")), indexOf(finished, "8002"), 0);
		NewOrderDetail detail = open(NewOrderDetail.class, startedForResult(orders, NewOrderDetail.class, 50).intent);
		Screens.waitFor(() -> "待收货".equals(text(detail, R.id.tv_status)), 15000);
		assertEquals("查看物流", text(detail, R.id.tv_third));

		// a cancelled order may be deleted
		action(finished, "8005", "删除订单");
		// Deleting asks first with a titled alert. After confirming, 8005 is gone and 8002 stays.
		assertEquals("确定删除订单？", shadowOf(latestAlert()).getTitle().toString());
		confirm();
		Screens.waitFor(() -> indexOf(finished, "8005") < 0 && indexOf(finished, "8002") >= 0, 15000);
	}

	@Test
	public void ordersAreSearchedByBuyerNameOrPhone() {
		// Opened directly with a plain intent, not from the hub.
		OrderManagerActivity orders = open(OrderManagerActivity.class,
				new Intent(app, OrderManagerActivity.class));
		// The top bar's right view starts the search page with request code 50.
		Screens.tap(orders.getTopBar().getRightView());
		OrderSearchActivity search = open(OrderSearchActivity.class,
				startedForResult(orders, OrderSearchActivity.class, 50).intent);
		ListView results = ((PullToRefreshListView) search.findViewById(R.id.fragment_myattention_listview)).getRefreshableView();
		Screens.tap(search.findViewById(R.id.tv_serarch));
		// Searching with an empty keyword only shows a toast.
		assertEquals("请输入搜索的关键字", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.etv_order_search)).setText("陈");
		Screens.tap(search.findViewById(R.id.tv_serarch));
		// The name 陈 matches orders 8002 and 8003, in that order.
		Screens.waitFor(() -> results.getAdapter() != null && orderIds(results).equals("8002 8003"), 15000);
		((EditText) search.findViewById(R.id.etv_order_search)).setText("13900000001");
		Screens.tap(search.findViewById(R.id.tv_serarch));
		// The phone number matches 8001 and 8004 instead, so the second search replaces the first
		// one's results.
		Screens.waitFor(() -> orderIds(results).equals("8001 8004"), 15000);
		search.onBackPressed();
		assertEquals(50, shadowOf(search).getResultCode());
	}

	/** The ids of the orders listed, in order. */
	private static String orderIds(ListView list) {
		// Joins the ids with single spaces and skips items that are not orders. Two orders give
		// 8002 8003, and an empty list gives an empty string.
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof OrderListInfo) {
				ids.append(ids.length() == 0 ? "" : " ").append(((OrderListInfo) item).getOrder_id());
			}
		}
		return ids.toString();
	}

	/** A picture of the Code 128 barcode of the text. */
	private static byte[] barcodePicture(String text) throws Exception {
		// Encodes the text as a 400 by 120 module matrix with ZXing.
		BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				// A set module becomes a black pixel and an unset one a white pixel.
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is used rather than JPEG, because lossless output keeps the bars sharp for decoding.
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
