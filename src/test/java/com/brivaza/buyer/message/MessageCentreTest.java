/*
 * Robolectric tests that drive the buyer's message screens against the stub server while logged in
 * as buyer01. They cover the centre's unread transaction badge, the transaction list opening an
 * order and marking all read, and the system and shop-push lists. Each test builds activities
 * directly and polls with Screens.waitFor, because server answers arrive asynchronously. The
 * helpers reach the pull-to-refresh list, count rows past its header, find a view by its text and
 * read which activity a screen asked to start. Server-side effects are checked by searching
 * StubServer's request log for JSON fragments.
 */
package com.brivaza.buyer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.message.MessageActivity;
import com.brivaza.buyer.ui.activity.message.PushMessage;
import com.brivaza.buyer.ui.activity.message.SystemMessage;
import com.brivaza.buyer.ui.activity.message.TranscationActivity;
import com.brivaza.buyer.ui.activity.order.OrderDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The message centre's unread counts; transaction, system and shop push lists; open, mark read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

	/**
	 * The application object, taken fresh before each test and shared by setup and
	 * emptyThenBuyer01.
	 */
	private Application app;

	/**
	 * Points the app at the stub server and then logs in, so every screen a test opens talks to
	 * the stub as buyer01.
	 */
	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		Session.logIn(app, "buyer01", "buyer123");
	}

	/**
	 * setup() runs create, start and resume, so views exist and first requests are sent; callers
	 * must still wait for the answers.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup()
				.get();
	}

	/** The screen as an account without such messages sees it (the empty page), then back on it after buyer01 logs in. */
	private <T extends Activity> T emptyThenBuyer01(Class<T> screen) {
		// Logging in as the other account first makes the screen load its empty page; waitFor
		// blocks until empty_text exists, for up to 10 seconds.
		Session.logIn(app, "amy01", "amy12345");
		ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
		Screens.waitFor(() -> controller.get().findViewById(R.id.empty_text) != null, 10000);
		// Switching the session and cycling pause/resume on the same instance tests the change
		// from empty page to list on resume, not a fresh build.
		Session.logIn(app, "buyer01", "buyer123");
		controller.pause().resume();
		Screens.waitFor(() -> controller.get().findViewById(R.id.activity_message_listview) != null, 10000);
		return controller.get();
	}

	private static ListView list(Activity screen) {
		// The pull-to-refresh widget wraps a plain ListView; getRefreshableView returns it so the
		// adapter and header count can be read.
		return ((PullToRefreshListView) screen.findViewById(R.id.activity_message_listview)).getRefreshableView();
	}

	/** The list's rows (its header row left out) once the server's answer is shown. */
	private static int waitForRows(Activity screen) {
		ListView list = list(screen);
		// Waiting for more entries than headers skips the moment when only the header is present;
		// one header and ten messages give a count of 11, and the method returns 10.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount(),
				10000);
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals the label
	 * exactly, or null when none matches.
	 */
	private static View viewWithText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String startedScreen(Activity from) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
		// next start; it returns null when nothing more was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void centreShowsUnreadTransactionsOpensOneAndMarksAllRead() {
		MessageActivity centre = open(MessageActivity.class);
		TextView transactionCount = centre.findViewById(R.id.transaction_count);
		// The badge is polled until visible, since it only shows once the server's counts have
		// been applied.
		Screens.waitFor(() -> transactionCount.getVisibility() == View.VISIBLE, 10000);
		assertEquals("3", transactionCount.getText().toString());
		assertEquals("您的订单 B20250012 已发货", ((TextView) centre.findViewById(R.id.transaction_content)).getText().toString());

		Screens.tap(centre.findViewById(R.id.message_transaction));
		// The tap only records an intent, so the transaction screen is then built separately with
		// open.
		assertEquals(TranscationActivity.class.getName(), startedScreen(centre));
		TranscationActivity transactions = open(TranscationActivity.class);
		assertEquals(10, waitForRows(transactions));
		// the newest message opens its order and is read on the server
		ListView list = list(transactions);
		// Position 1 is the first message because position 0 is the list's header row.
		list.performItemClick(null, 1, 1);
		Intent order = shadowOf(transactions).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		// The default of 0 makes a missing order id extra fail the assertion.
		assertEquals(5012, order.getIntExtra("param_orderid", 0));
		// The read request is sent asynchronously, so the test polls the stub's log for this
		// message's infoId.
		Screens.waitFor(() -> !StubServer.logLines("\"infoId\":\"112\"").isEmpty(), 10000);

		// The mark-all-read control is found by its label anywhere in the window's view tree.
		Screens.tap(viewWithText(transactions.getWindow().getDecorView(), "标记已读"));
		Screens.waitFor(() -> "标记成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue(MessageActivity.transactionBadgeHidden);

		// back in the centre, the server counts no unread transaction message
		MessageActivity again = open(MessageActivity.class);
		TextView content = again.findViewById(R.id.transaction_content);
		Screens.waitFor(() -> content.getText().length() > 0, 10000);
		assertEquals(View.GONE, again.findViewById(R.id.transaction_count).getVisibility());
	}

	@Test
	public void systemMessagesAreReadOnOpeningAndShopPushesOpenTheirGoods() {
		SystemMessage system = emptyThenBuyer01(SystemMessage.class);
		assertEquals(3, waitForRows(system));
		// the newest row drawn again after the oldest, as when scrolling back up, keeps its own time
		ListView rows = list(system);
		// Drawing the oldest row first (header count + 2 of three), then the newest with no
		// recycled view, checks the newest row's time comes from its own timestamp, formatted
		// HH:mm in the JVM's default time zone.
		rows.getAdapter().getView(rows.getHeaderViewsCount() + 2, null, rows);
		View newest = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals(new SimpleDateFormat("HH:mm").format(new Date(1765021600000L)),
				((TextView) newest.findViewById(R.id.acticity_system_message_subtime)).getText().toString());
		// The static badge flag changes asynchronously, so it is polled rather than asserted at
		// once.
		Screens.waitFor(() -> MessageActivity.systemBadgeHidden, 10000);
		assertTrue(Screens.visibleTexts(system.getWindow().getDecorView()).contains("现在可以和卖家直接聊天了"));

		PushMessage pushes = emptyThenBuyer01(PushMessage.class);
		assertEquals(3, waitForRows(pushes));
		assertTrue(Screens.visibleTexts(pushes.getWindow().getDecorView()).contains("江南丽人新款"));
		// the newest push's first goods picture opens that goods
		Screens.tap(list(pushes).getChildAt(1).findViewById(R.id.ImageView01));
		Intent goods = shadowOf(pushes).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		// Opening the goods must also send the read request for this push.
		Screens.waitFor(() -> !StubServer.logLines("\"infoId\":\"303\"").isEmpty(), 10000);
	}
}
