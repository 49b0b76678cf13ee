package com.brivaza.buyer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.shopcar.CreditCardPay;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.order.OrderListActivity;
import com.brivaza.buyer.ui.activity.order.OrderType;
import com.brivaza.buyer.ui.activity.shopcar.PayActivity;
import com.brivaza.buyer.ui.activity.shopcar.PayResultActivity;
import com.brivaza.buyer.wxapi.WXPayEntryActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Pay with Alipay or WeChat (the stand-ins answer unpaid) or from the credit line with the
 * pay password, alone or mixed with a third party, from the pay button of a pending order. Seeded buyer01:
 * pay password pay123, credit line 1000.00 (650.50 of it owed on the credit area's seeded bills); orders 5001
 * (455.00), 5003 (1800.00, 报销), 5004 (218.00, 报销) wait for payment. buyer21: pay password pay123, credit
 * line 500.00, order 5002 (266.00, 报销) waits for payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		Session.logIn(app, "buyer01", "buyer123");
	}

	/** The pay screen as the "立即支付" button of a pending order opens it, once the server's pay page is in. */
	private PayActivity openPayScreen(String total) {
		OrderListActivity list = OrderScreens.openList(app, OrderType.PENDING);
		Intent pay = OrderScreens.clickInRow(list, "合计:¥" + total, "立即支付");
		PayActivity screen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		TextView amount = (TextView) screen.findViewById(R.id.pay_amount_textview);
		// the order's amount shows at once; the loading dialog closes with the server's pay page
		Screens.waitFor(() -> amount.getText().toString().equals("¥" + total)
				&& !ShadowDialog.getLatestDialog().isShowing(), 15000);
		return screen;
	}

	private static List<String> shown(android.app.Activity activity) {
		return Screens.visibleTexts(activity.getWindow().getDecorView());
	}

	@Test
	public void alipayAndWechatAnswerUnpaidAndTheOrderStaysUnpaid() {
		PayActivity pay = openPayScreen("455.00");
		// no credit for an order that is not 报销: Alipay, the default, or WeChat
		assertEquals(android.view.View.GONE, pay.findViewById(R.id.credit_layout).getVisibility());
		assertFalse(pay.findViewById(R.id.credit_checkbox).isShown() || pay.findViewById(R.id.credit_password).isShown());
		Screens.tap(pay.findViewById(R.id.pay_order));
		PayResultActivity result = Robolectric
				.buildActivity(PayResultActivity.class, OrderScreens.nextStarted(pay, PayResultActivity.class)).setup().get();
		assertTrue(shown(result).toString(), shown(result).containsAll(List.of("支付失败", "用户取消", "重新付款")));

		Screens.tap(pay.findViewById(R.id.weixin_pay));
		Screens.tap(pay.findViewById(R.id.pay_order));
		WXPayEntryActivity wechat = Robolectric
				.buildActivity(WXPayEntryActivity.class, OrderScreens.nextStarted(pay, WXPayEntryActivity.class)).setup().get();
		assertTrue(shown(wechat).toString(), shown(wechat).contains("用户取消付款"));

		assertEquals("1", OrderScreens.serverOrder(app, 5001).getOpType());
		Screens.waitFor(() -> StubServer.logLines("orders 5001 credit 0 third 455 unpaid").size() == 2, 5000);
	}

	@Test
	public void creditLinePaysAWholeOrderWithThePayPassword() {
		// a buyer of its own, so that buyer01's credit line stays as the credit area's tests read it
		Session.logIn(app, "buyer21", "buyer123");
		PayActivity pay = openPayScreen("266.00");
		assertTrue(shown(pay).toString(), shown(pay).contains("试卖订单金额为266.00元,可用额度为500.00元"));
		((EditText) pay.findViewById(R.id.credit_password)).setText("pay123");
		Screens.tap(pay.findViewById(R.id.pay_order));
		PayResultActivity result = Robolectric
				.buildActivity(PayResultActivity.class, OrderScreens.nextStarted(pay, PayResultActivity.class)).setup().get();
		assertTrue(shown(result).toString(), shown(result).containsAll(List.of("支付成功", "本次共支付¥266.00,其中", "信誉卡 　¥266.00")));
		assertTrue(pay.isFinishing());
		assertEquals("2", OrderScreens.serverOrder(app, 5002).getOpType());
	}

	@Test
	public void creditLineTooLowIsMixedWithAlipay() {
		PayActivity pay = openPayScreen("1800.00");
		((EditText) pay.findViewById(R.id.credit_password)).setText("pay123");
		Screens.tap(pay.findViewById(R.id.pay_order));
		PayResultActivity result = Robolectric
				.buildActivity(PayResultActivity.class, OrderScreens.nextStarted(pay, PayResultActivity.class)).setup().get();
		assertTrue(shown(result).toString(), shown(result).contains("支付失败"));
		// the credit line would pay what it has left, Alipay the rest; Alipay answered unpaid
		Screens.waitFor(() -> StubServer.logLines("bill ").stream().anyMatch(line -> line.matches(".*orders 5003 credit [1-9][0-9.]* third [1-9][0-9.]* unpaid")), 5000);
		assertEquals("1", OrderScreens.serverOrder(app, 5003).getOpType());

		// the whole order from the credit line: refused
		@SuppressWarnings("unchecked")
		ApiResponse<CreditCardPay>[] reply = new ApiResponse[1];
		new ShopCarApi(app).payByCreditCard("pay123", "5003", response -> reply[0] = response);
		Screens.waitFor(() -> reply[0] != null, 15000);
		assertEquals("信誉卡额度不足", reply[0].getMessage());
	}

	@Test
	public void payPasswordMustBeGivenAndRight() {
		PayActivity pay = openPayScreen("218.00");
		Screens.tap(pay.findViewById(R.id.pay_order));
		assertEquals("请输入优购支付密码", ShadowToast.getTextOfLatestToast());

		((EditText) pay.findViewById(R.id.credit_password)).setText("wrong1");
		Screens.tap(pay.findViewById(R.id.pay_order));
		// the dialog that offers to reset the pay password
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnConfirm) != null, 15000);
		assertTrue(Screens.visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
				.containsAll(List.of("支付密码不正确", "忘记密码")));
		assertTrue(pay.findViewById(R.id.pay_order).isEnabled());
		assertEquals("1", OrderScreens.serverOrder(app, 5004).getOpType());
	}
}
