/*
 * Drives the buyer's order screens under Robolectric against the test server: the lists by status,
 * one order's detail, the logistics and comment screens. Each test opens a list with
 * OrderScreens.openList, finds a row by its total and taps a labelled button with clickInRow, then
 * builds the started activity from the returned intent or waits on toasts and dialogs. Results are
 * checked on screen and then on the server, by reading the order back with serverOrder or by
 * searching StubServer's log. The server lives for the whole JVM, so changes persist across tests:
 * cancelling 5005, confirming 5007 and rating 5009 each happen in one test only, and 5008 is only
 * read or refused.
 */
package com.brivaza.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.order.OrderCommentActivity;
import com.brivaza.buyer.ui.activity.order.OrderDetailActivity;
import com.brivaza.buyer.ui.activity.order.OrderListActivity;
import com.brivaza.buyer.ui.activity.order.OrderLogisticsActivity;
import com.brivaza.buyer.ui.activity.order.OrderType;
import com.brivaza.sellerbuyer.net.ApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Orders by status, order detail; cancel an unpaid order, remind the seller, confirm receipt with the pay
 * password; track the shipment, rate an order with a photo; from the order lists that
 * the mine tab opens. Seeded orders of buyer01: 5005 (150.00, to pay), 5006 (360.00, to ship), 5007 (396.00)
 * and 5008 (260.00) to receive, 5009 (328.00, to rate); pay password pay123.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		// Must come before logging in, because the login request goes to whatever server the saved
		// setting names.
		StubServer.pointAppAt(app);
		Session.logIn(app, "buyer01", "buyer123");
	}

	private static List<String> shown(Activity activity) {
		return Screens.visibleTexts(activity.getWindow().getDecorView());
	}

	private static void waitForToast(String text) {
		// Compares only the latest toast, so a matching toast that another toast has already
		// replaced is never seen.
		Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
	}

	private static View dialogView(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails here rather than returning a view from a dialog that has already closed;
		// findViewById still returns null for an id the dialog lacks.
		assertTrue(dialog != null && dialog.isShowing());
		return dialog.findViewById(id);
	}

	@Test
	public void ordersByStatusAndOneOrdersDetail() {
		OrderListActivity list = OrderScreens.openList(app, OrderType.ALL);
		assertTrue(shown(list).contains("全部"));
		// rows() lays the list out 20000 px tall, so every loaded order is a child view and its
		// texts are visible.
		assertTrue(Screens.visibleTexts(OrderScreens.rows(list)).containsAll(List.of("合计:¥455.00(运费:¥10.00)", "合计:¥134.00(运费:¥8.00)")));

		// the title picks the status: to receive
		Screens.tap(OrderScreens.withText(list.getWindow().getDecorView(), "全部"));
		// Passes the enum's ordinal as the position, so this picks the right entry only while the
		// dialog lists the statuses in OrderType order.
		findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, OrderType.SHIPPED.ordinal(), 0);
		// Both parts are needed: the list keeps its old rows until the reload lands, so the 455.00
		// order must go and the 260.00 order must appear.
		Screens.waitFor(() -> OrderScreens.row(list, "合计:¥455.00") == null && OrderScreens.row(list, "合计:¥260.00") != null, 15000);
		assertTrue(shown(list).contains("待收货"));
		// Orders in this status show no pay button.
		assertTrue(Screens.visibleTexts(OrderScreens.rows(list)).stream().noneMatch(text -> text.equals("立即支付")));
		View row = OrderScreens.row(list, "合计:¥260.00");
		assertTrue(Screens.visibleTexts(row).containsAll(List.of("确认收货", "查看物流", "宽松条纹T恤", "x6件")));

		Screens.tap(row);
		// Robolectric records the started intent but does not create the activity, so the test
		// builds it from that intent.
		OrderDetailActivity detail = Robolectric
				.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The order number comes from the server, so its arrival shows that the detail has loaded.
		Screens.waitFor(() -> shown(detail).contains("订单号：202500005008"), 15000);
		assertTrue(shown(detail).toString(), shown(detail).containsAll(List.of("卖家已发货", "江南丽人", "宽松条纹T恤",
				"1色1码共6件", "蓝白条", "均码", "6件", "¥260.00", "运费：¥8.00", "确认收货", "查看物流")));
	}

	/**
	 * Depth-first search that returns the first ListView it meets, or null when there is none.
	 */
	private static ListView findList(View root) {
		if (root instanceof ListView) {
			return (ListView) root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void cancelRemindAndConfirmReceiptWithThePayPassword() {
		OrderListActivity pending = OrderScreens.openList(app, OrderType.PENDING);
		OrderScreens.clickInRow(pending, "合计:¥150.00", "取消订单");
		Screens.tap(dialogView(R.id.dialog_confirm_button));
		waitForToast("订单已取消");
		assertNull(OrderScreens.row(pending, "合计:¥150.00"));
		// The row is gone from the list; the server must also report the order as cancelled.
		assertEquals("交易已取消", OrderScreens.serverOrder(app, 5005).getStatusTitle());

		OrderListActivity toShip = OrderScreens.openList(app, OrderType.ACCEPTED);
		OrderScreens.clickInRow(toShip, "合计:¥360.00", "提醒发货");
		waitForToast("已提醒卖家发货");

		OrderListActivity toReceive = OrderScreens.openList(app, OrderType.SHIPPED);
		OrderScreens.clickInRow(toReceive, "合计:¥396.00", "确认收货");
		// The password dialog opens asynchronously; requiring the input field tells it apart from
		// other dialogs such as a loading one.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edittext) != null, 15000);
		((EditText) dialogView(R.id.dialog_input_edittext)).setText("pay123");
		Screens.tap(dialogView(R.id.dialog_confirm_button));
		waitForToast("确认收货成功");
		assertNull(OrderScreens.row(toReceive, "合计:¥396.00"));
		// The opType changes from "3", the value that 5008 keeps after a refused receipt, to "4".
		assertEquals("4", OrderScreens.serverOrder(app, 5007).getOpType());
	}

	@Test
	public void actionsFollowTheOrdersStatusAndReceiptNeedsTheRightPayPassword() {
		OrderListActivity toReceive = OrderScreens.openList(app, OrderType.SHIPPED);
		OrderScreens.clickInRow(toReceive, "合计:¥260.00", "确认收货");
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edittext) != null, 15000);
		Screens.tap(dialogView(R.id.dialog_confirm_button));
		// Asserted straight after the tap with no wait on the server: an empty password is refused
		// before any reply.
		assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
		((EditText) dialogView(R.id.dialog_input_edittext)).setText("wrong1");
		Screens.tap(dialogView(R.id.dialog_confirm_button));
		waitForToast("支付密码错误");
		// The wrong password leaves the order unchanged on the server.
		assertEquals("3", OrderScreens.serverOrder(app, 5008).getOpType());

		// the server refuses an action that the order's status does not offer
		ApiResponse<?>[] reply = new ApiResponse<?>[3];
		OrderApi orders = new OrderApi(app);
		orders.cancelOrder(5006, response -> reply[0] = response);
		orders.remindOrder(5010, response -> reply[1] = response);
		orders.getLogistics(5001, response -> reply[2] = response);
		Screens.waitFor(() -> reply[0] != null && reply[1] != null && reply[2] != null, 15000);
		assertEquals("只能取消待付款的订单", reply[0].getMessage());
		assertEquals("只能提醒卖家发货待发货的订单", reply[1].getMessage());
		assertEquals("暂无物流信息", reply[2].getMessage());
	}

	@Test
	public void shipmentIsTracked() {
		OrderListActivity toReceive = OrderScreens.openList(app, OrderType.SHIPPED);
		Intent tracking = OrderScreens.clickInRow(toReceive, "合计:¥260.00", "查看物流");
		OrderLogisticsActivity logistics = Robolectric.buildActivity(OrderLogisticsActivity.class, tracking).setup().get();
		// The courier's name arrives with the server's reply, so it shows that tracking has
		// loaded.
		Screens.waitFor(() -> shown(logistics).contains("圆通速递"), 15000);
		assertTrue(shown(logistics).toString(), shown(logistics).containsAll(List.of("运单号：880000005008", "共6件商品",
				"【广州市】卖家已发货，快件已被揽收", "【广州市】快件正在派送中，派送员：陈师傅")));
		// newest first
		List<String> texts = shown(logistics);
		// visibleTexts lists texts in layout order, so a smaller index means higher on the screen.
		assertTrue(texts.indexOf("【广州市】快件正在派送中，派送员：陈师傅") < texts.indexOf("【广州市】卖家已发货，快件已被揽收"));
	}

	@Test
	public void orderIsRatedWithAPhoto() {
		OrderListActivity toRate = OrderScreens.openList(app, OrderType.EVALUATE);
		Intent rate = OrderScreens.clickInRow(toRate, "合计:¥328.00", "去评价");
		OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class, rate).setup().get();

		// a photo from the camera: the add cell, then the popup's camera button
		GridView photos = (GridView) comment.findViewById(R.id.picGrid);
		// Position 0 is the add cell while no photo has been chosen yet.
		photos.performItemClick(null, 0, 0);
		// The popup belongs to the application's shadow, not to the activity.
		Screens.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.camera));
		Intent camera = shadowOf(comment).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Answers the camera request with a 40x30 bitmap in the "data" extra, the form in which a
		// camera returns a thumbnail.
		shadowOf(comment).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		((RatingBar) comment.findViewById(R.id.ratingbar1)).setRating(5);
		((RatingBar) comment.findViewById(R.id.ratingbar2)).setRating(4);
		((RatingBar) comment.findViewById(R.id.ratingbar3)).setRating(5);
		((EditText) comment.findViewById(R.id.public_text)).setText("面料很好");

		// Records the upload count before sending, so the later wait expects exactly one new
		// upload.
		int uploads = StubServer.logLines("upload file").size();
		Screens.tap(OrderScreens.withText(comment.getWindow().getDecorView(), "发送"));
		waitForToast("评价成功");
		assertTrue(comment.isFinishing());
		// The upload and rating log lines can land after the toast, so both are awaited rather
		// than asserted.
		Screens.waitFor(() -> StubServer.logLines("upload file").size() == uploads + 1, 15000);
		// Ratings 5, 4 and 5 from ratingbar1 to ratingbar3 must reach the server as zg, ml and bx,
		// in that order, with the comment text and goodsId 101.
		Screens.waitFor(() -> StubServer.logLines("order 5009 rated").stream()
				.anyMatch(line -> line.contains("{\"goodsId\":101,\"zg\":5,\"ml\":4,\"bx\":5,\"comment\":\"面料很好\"}")), 5000);
		assertEquals("交易完成", OrderScreens.serverOrder(app, 5009).getStatusTitle());
	}
}
