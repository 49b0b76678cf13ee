package com.brivaza.buyer.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.GuideActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

/** The screens of this area as a user meets them: start, wait, read list rows, pull a list, follow to the next screen. */
final class MarketScreens {

	private MarketScreens() {
	}

	/** Each test's start: the app points at the stand-in server, the guide was seen, nobody is logged in. */
	static Application start() {
		Application app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		GuideActivity.markGuideShown(app);
		// AccountManager is a singleton: a user logged in by an earlier test class would still be there
		AccountManager.getInstance().logout();
		return app;
	}

	static View screen(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The next screen the activity started, built as Android would start it. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A list in the popup window shown last. */
	static ListView popupList(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView().findViewById(id);
	}

	/**
	 * Waits for the condition, then lets the screen settle as a user looks at it (its short delayed tasks run); on
	 * a timeout, prints what the screens show and the server's last requests.
	 */
	static void until(BooleanSupplier condition, View... screens) {
		try {
			Screens.waitFor(condition, 15000);
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		} catch (AssertionError e) {
			for (View screen : screens) {
				System.out.println("screen: " + Screens.visibleTexts(screen));
			}
			List<String> requests = StubServer.logLines(" -> ");
			for (String line : requests.subList(Math.max(0, requests.size() - 12), requests.size())) {
				System.out.println("server: " + line);
			}
			throw e;
		}
	}

	/**
	 * Whether the activity's view shows a text. Looked up at each call: a list's header is in the window only
	 * once the list has laid it out.
	 */
	static boolean hasText(Activity activity, int id) {
		TextView view = activity.findViewById(id);
		return view != null && view.getText().length() > 0;
	}

	/** A name of each item of the given type a list holds, in order. */
	static <T> List<String> names(AbsListView list, Class<T> type, Function<T, String> name) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (type.isInstance(item)) {
				names.add(name.apply(type.cast(item)));
			}
		}
		return names;
	}

	/** The first text of each row as its adapter draws it (rows below the visible part included). */
	static List<String> firsts(AbsListView list) {
		List<String> firsts = new ArrayList<>();
		forEachRow(list, texts -> firsts.add(texts.isEmpty() ? "" : texts.get(0)));
		return firsts;
	}

	/** All texts of the rows as the adapter draws them. */
	static List<String> texts(AbsListView list) {
		List<String> all = new ArrayList<>();
		forEachRow(list, all::addAll);
		return all;
	}

	private static void forEachRow(AbsListView list, Consumer<List<String>> row) {
		Adapter adapter = list.getAdapter();
		int first = 0;
		int end = adapter.getCount();
		if (adapter instanceof HeaderViewListAdapter) {
			first = ((HeaderViewListAdapter) adapter).getHeadersCount();
			end -= ((HeaderViewListAdapter) adapter).getFootersCount();
		}
		for (int i = first; i < end; i++) {
			row.accept(Screens.visibleTexts(adapter.getView(i, null, list)));
		}
	}

	/** The user's pull on a pull-to-refresh list: scrolled to its end, dragged up and released. */
	static void pullUp(PullToRefreshBase<? extends ListView> view) {
		ListView list = view.getRefreshableView();
		// scrolled to the very end: the last row's bottom on the list's bottom
		int last = list.getAdapter().getCount() - 1;
		list.setSelection(last);
		shadowOf(Looper.getMainLooper()).idle();
		int rowHeight = list.getChildAt(list.getChildCount() - 1).getHeight();
		list.setSelectionFromTop(last, Math.min(0, list.getHeight() - list.getPaddingBottom() - rowHeight));
		shadowOf(Looper.getMainLooper()).idle();
		// the finger goes down on the list (which then takes the touch), near its bottom
		int[] outer = new int[2];
		int[] inner = new int[2];
		view.getLocationOnScreen(outer);
		list.getLocationOnScreen(inner);
		float x = view.getWidth() / 2f;
		float from = inner[1] - outer[1] + list.getHeight() - 2;
		float to = from - 400 * view.getResources().getDisplayMetrics().density;
		long down = SystemClock.uptimeMillis();
		drag(view, down, MotionEvent.ACTION_DOWN, x, from);
		for (int step = 1; step <= 10; step++) {
			drag(view, down, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
		}
		drag(view, down, MotionEvent.ACTION_UP, x, to);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void drag(PullToRefreshBase<?> view, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
