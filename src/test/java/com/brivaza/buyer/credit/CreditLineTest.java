/*
 * Drives the buyer's credit line screens end to end under Robolectric against a stub server,
 * logging in as buyer01 before each test. Each test reaches the credit screen as a user would,
 * through the main activity's mine tab, and then follows screens by hand: a tap records the next
 * activity's intent, nextStarted checks its target class, and the test builds that activity from
 * the intent. The list helpers read bills straight from a screen's pull-to-refresh adapter,
 * unwrapping GeneralItem rows of type 1 and skipping other rows, so bill order can be checked and
 * rows tapped. Checks on loaded data wait with Screens.waitFor, since loads finish asynchronously.
 */
package com.brivaza.buyer.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.creditcard.Bill;
import com.brivaza.buyer.model.creditcard.GeneralItem;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.AwaittingRepaymentActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardBillListActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardHelpActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardOrderDetail;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardSettingActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.RepayActivity;
import com.brivaza.buyer.ui.home.MineFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's credit line from the mine tab (seeded: line 1000.00; bills 9001 300.00 overdue five days,
 * 9002 200.00 due in two days, 9003 150.50 due in twenty days, 9004 repaid with repayment 9005).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLineTest {

	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// buyer01 is the account whose seeded credit line and bills the class comment lists, and
		// every amount asserted below follows from them.
		Session.logIn(app, "buyer01", "buyer123");
	}

	/**
	 * Robolectric records started activities instead of launching them, so this pops the next
	 * recorded start and checks its class; the test then builds that activity from the returned
	 * intent. Each call consumes one recorded start, so calls must follow the order of the taps.
	 */
	private static Intent nextStarted(Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	private static List<String> texts(Activity activity) {
		return Screens.visibleTexts(activity.getWindow().getDecorView());
	}

	/** The credit line screen, opened as the mine tab's credit block opens it, once its summary is shown. */
	private CreditCardActivity openFromMineTab() {
		// Done before MainActivity is built, since setup() creates the main screen on the next
		// line.
		GuideActivity.markGuideShown(app);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_mine));
		// Runs the posted fragment transaction so the mine fragment exists and can be found by its
		// class-name tag on the next line.
		ShadowLooper.idleMainLooper();
		View mine = main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
		// The credit block is polled for up to ten seconds, because it turns visible only after
		// the mine tab's data has loaded.
		Screens.waitFor(() -> mine.findViewById(R.id.creditcard_layout) != null
				&& mine.findViewById(R.id.creditcard_layout).getVisibility() == View.VISIBLE, 10000);
		Screens.tap(mine.findViewById(R.id.creditcard_layout2));
		CreditCardActivity credit = Robolectric.buildActivity(CreditCardActivity.class,
				nextStarted(main, CreditCardActivity.class)).setup().get();
		// 349.50 is the available credit: the 1000.00 line minus the 650.50 still owed on bills
		// 9001, 9002 and 9003 (300.00 + 200.00 + 150.50). Seeing it means the summary has loaded.
		Screens.waitFor(() -> texts(credit).contains("349.50"), 10000);
		return credit;
	}

	private static ListView listOf(Activity activity) {
		// The list id holds a PullToRefreshListView; the inner ListView owns the adapter and takes
		// item clicks.
		return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
	}

	/** The bills a list shows, in order (date headers left out). */
	private static List<Bill> bills(Activity activity) {
		ListAdapter adapter = listOf(activity).getAdapter();
		List<Bill> bills = new ArrayList<>();
		// A null adapter, before the first load, yields an empty list, which is what the waitFor
		// loops poll on.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// A type 1 GeneralItem wraps a bill; any other type, such as a month header, is
			// skipped.
			if (item instanceof GeneralItem && ((GeneralItem) item).getType() == 1) {
				bills.add(((GeneralItem) item).get(Bill.class));
			} else if (item instanceof Bill) {
				bills.add((Bill) item);
			}
		}
		return bills;
	}

	private static List<Integer> ids(List<Bill> bills) {
		List<Integer> ids = new ArrayList<>();
		for (Bill bill : bills) {
			ids.add(bill.getBillId());
		}
		return ids;
	}

	/** The list position of a bill (the list's header row comes first). */
	private static int positionOf(Activity activity, int billId) {
		ListAdapter adapter = listOf(activity).getAdapter();
		// Positions are counted over the ListView's own adapter, so header rows are included and
		// the result can go to performItemClick as is.
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			Bill bill = item instanceof GeneralItem && ((GeneralItem) item).getType() == 1
					? ((GeneralItem) item).get(Bill.class) : item instanceof Bill ? (Bill) item : null;
			if (bill != null && bill.getBillId() == billId) {
				return i;
			}
		}
		// Reached when the bill is not in the list, for example after a filter has removed it.
		throw new AssertionError("no bill " + billId);
	}

	/** Taps the row of a bill. */
	private static void tapBill(Activity activity, int billId) {
		int position = positionOf(activity, billId);
		// Clicks by position without a row view, using the position as the id as well.
		listOf(activity).performItemClick(null, position, position);
	}

	@Test
	public void summaryBillHistoryAndABillsDetail() {
		CreditCardActivity credit = openFromMineTab();
		List<String> summary = texts(credit);
		// The figures read as 349.50 available, 1000.00 line, 650.50 owed in all and 500.00 due
		// within three days (300.00 on 9001 plus 200.00 on 9002).
		assertTrue(summary.toString(), summary.containsAll(List.of("已激活", "349.50", "1000.00", "650.50", "500.00")));

		Screens.tap(credit.findViewById(R.id.credit_card_bill_layout));
		CreditCardBillListActivity history = Robolectric.buildActivity(CreditCardBillListActivity.class,
				nextStarted(credit, CreditCardBillListActivity.class)).setup().get();
		// A Robolectric-built activity gets no window focus on its own, so focus is handed over
		// before the bill list is awaited.
		history.onWindowFocusChanged(true);
		Screens.waitFor(() -> !bills(history).isEmpty(), 10000);
		// newest first, under month headers
		assertEquals(List.of(9003, 9002, 9005, 9001, 9004), ids(bills(history)));
		// the repayment shows its status
		assertTrue(Screens.visibleTexts(Screens.shownRow(listOf(history), positionOf(history, 9005))).contains("还款成功"));
		// Five bill rows plus more than one other row means at least two month headers sit among
		// the bills.
		assertTrue(listOf(history).getAdapter().getCount() > 5 + 1);

		// the "in debt" filter keeps the bills still to be repaid
		((RadioButton) history.findViewById(R.id.creditcard_billlist_type_debt)).setChecked(true);
		// Repayment 9005 and repaid bill 9004 drop out; the three unpaid bills keep their
		// newest-first order.
		Screens.waitFor(() -> ids(bills(history)).equals(List.of(9003, 9002, 9001)), 10000);

		tapBill(history, 9001);
		Intent toDetail = nextStarted(history, CreditCardOrderDetail.class);
		// The bill id travels as a string extra named order_id.
		assertEquals("9001", toDetail.getStringExtra("order_id"));
		CreditCardOrderDetail detail = Robolectric.buildActivity(CreditCardOrderDetail.class, toDetail).setup().get();
		Screens.waitFor(() -> texts(detail).contains("201602100001"), 10000);
		List<String> shown = texts(detail);
		assertTrue(shown.toString(), shown.containsAll(List.of("账单金额", "¥ 450.00", "¥ 300.00", "¥ 150.00",
				"-300.00", "已产生滞纳金：0.75")));
		assertFalse(shown.contains("¥ 0.00"));
	}

	@Test
	public void billsAwaitingRepaymentAndARepaymentThePayStandInLeavesUnpaid() {
		CreditCardActivity credit = openFromMineTab();
		// Opens the list of every bill awaiting repayment, whose total of 650.50 is shown negated.
		Screens.tap(credit.findViewById(R.id.credit_card_all_wait_pay));
		AwaittingRepaymentActivity all = Robolectric.buildActivity(AwaittingRepaymentActivity.class,
				nextStarted(credit, AwaittingRepaymentActivity.class)).setup().get();
		Screens.waitFor(() -> !bills(all).isEmpty(), 10000);
		assertEquals(List.of(9003, 9002, 9001), ids(bills(all)));
		assertTrue(texts(all).contains("-650.50"));

		// The first credit screen is still alive under Robolectric, so its recent-due entry can be
		// tapped again.
		Screens.tap(credit.findViewById(R.id.credit_card_all_recent_pay));
		AwaittingRepaymentActivity recent = Robolectric.buildActivity(AwaittingRepaymentActivity.class,
				nextStarted(credit, AwaittingRepaymentActivity.class)).setup().get();
		Screens.waitFor(() -> !bills(recent).isEmpty(), 10000);
		// Only bills due within three days: 9002 due in two days and overdue 9001; 9003, due in
		// twenty days, is left out.
		assertEquals(List.of(9002, 9001), ids(bills(recent)));
		assertTrue(texts(recent).containsAll(List.of("近3天待还金额(元)", "-500.00", "已产生滞纳金:0.75")));

		// nothing chosen: refused; a chosen bill is repaid with its late fee
		Screens.tap(recent.findViewById(R.id.credit_awaitrepay_pay_button));
		// While no bill is selected, the pay button is refused with a toast and starts nothing.
		assertEquals("请选择还款订单", ShadowToast.getTextOfLatestToast());
		// Tapping a row selects that bill for payment.
		tapBill(recent, 9001);
		Screens.tap(recent.findViewById(R.id.credit_awaitrepay_pay_button));
		Intent toRepay = nextStarted(recent, RepayActivity.class);
		// Selected bill ids are passed as one string extra; with one bill it holds just that id.
		assertEquals("9001", toRepay.getStringExtra("param_bill_ids"));
		RepayActivity repay = Robolectric.buildActivity(RepayActivity.class, toRepay).setup().get();
		// 300.75 is bill 9001's 300.00 plus its 0.75 late fee.
		Screens.waitFor(() -> texts(repay).contains("300.75"), 10000);
		Screens.tap(repay.findViewById(R.id.pay_bttuon));
		// Paying with no payment method chosen is refused the same way.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		Screens.tap(repay.findViewById(R.id.pay_alipay_textview));
		Screens.tap(repay.findViewById(R.id.pay_bttuon));
		// A one-element array lets the polling lambda keep the dialog it found.
		Dialog[] failed = new Dialog[1];
		Screens.waitFor(() -> (failed[0] = ShadowDialog.getLatestDialog()) != null && failed[0].isShowing()
				&& Screens.visibleTexts(failed[0].getWindow().getDecorView()).contains("亲,本次还款失败！"), 10000);
		// The stub's log line shows the repayment trade request reached the server.
		Screens.waitFor(() -> !StubServer.logLines("credit repayment trade").isEmpty(), 5000);

		// the bill stays due
		AwaittingRepaymentActivity stillDue = Robolectric.buildActivity(AwaittingRepaymentActivity.class,
				AwaittingRepaymentActivity.createIntent(app, true)).setup().get();
		// A fresh list built with createIntent(app, true) still holds 9001 after the failed
		// payment.
		Screens.waitFor(() -> ids(bills(stillDue)).contains(9001), 10000);
		CreditCardActivity again = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
		// 650.50 still owed on a newly built credit screen confirms nothing was paid.
		Screens.waitFor(() -> texts(again).contains("650.50"), 10000);
	}

	@Test
	public void autoRepaySwitchAndTheHelpPage() {
		CreditCardActivity credit = openFromMineTab();
		// The top bar's right view opens the settings, passing the current auto-repay flag as
		// isAutoPayValue.
		Screens.tap(credit.getTopBar().getRightView());
		Intent toSettings = nextStarted(credit, CreditCardSettingActivity.class);
		// -1 stands in for a missing extra; any value other than 1 is treated as off, so the tap
		// is expected to switch it on.
		int before = toSettings.getIntExtra("isAutoPayValue", -1);
		CreditCardSettingActivity settings = Robolectric.buildActivity(CreditCardSettingActivity.class, toSettings)
				.setup().get();
		Screens.tap(settings.findViewById(R.id.setting_pay_checkbox));
		String after = before == 1 ? "off" : "on";
		// Waits for the stub to log the switch request in its new state: "on" when the flag was
		// not 1, "off" when it was 1.
		Screens.waitFor(() -> !StubServer.logLines("credit auto-repay 2001 " + after).isEmpty(), 10000);
		// the credit screen reloads on return and hands the new state to the settings
		CreditCardActivity again = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
		Screens.waitFor(() -> texts(again).contains("349.50"), 10000);
		Screens.tap(again.getTopBar().getRightView());
		// 1 - before is the flipped flag, so a 0 handed over first must come back as 1, and 1 as
		// 0.
		assertEquals(1 - before, nextStarted(again, CreditCardSettingActivity.class).getIntExtra("isAutoPayValue", -1));

		// credit is still the first screen, so its help entry can be tapped after the second
		// screen was built.
		Screens.tap(credit.findViewById(R.id.credit_card_how_use));
		CreditCardHelpActivity help = Robolectric.buildActivity(CreditCardHelpActivity.class,
				nextStarted(credit, CreditCardHelpActivity.class)).setup().get();
		// The help screen's content root holds its WebView as the first child.
		WebView page = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		// The page must be about.html under the stub server's root.
		assertEquals(StubServer.root() + "/creditCard/about.html", shadowOf(page).getLastLoadedUrl());
	}
}
