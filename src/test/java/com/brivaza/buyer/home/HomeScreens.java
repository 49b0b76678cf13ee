package com.brivaza.buyer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the home area's tests share: a fresh app state, waits, taps, scrolls and pulls, started screens. */
final class HomeScreens {

	private HomeScreens() {
	}

	/**
	 * Starts a test from a fresh app state: the app keeps its account (AccountManager) and its local
	 * database helper (AppManager, ORMLite's OpenHelperManager) in statics set up once per test run, which
	 * would carry an earlier test's user and files into this one.
	 */
	static void freshAppState(Context app) {
		ReflectionHelpers.setStaticField(OpenHelperManager.class, "helper", null);
		ReflectionHelpers.setStaticField(OpenHelperManager.class, "instanceCount", 0);
		ReflectionHelpers.setStaticField(AppManager.class, "databaseHelper", null);
		ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
		ReflectionHelpers.setStaticField(AppManager.class, "accountManager", ReflectionHelpers.callStaticMethod(
				AccountManager.class, "initialize", ReflectionHelpers.ClassParameter.from(Context.class, app)));
	}

	/** Waits for the condition while the screens draw (the clock moves a frame at a time) and answers arrive. */
	static void await(BooleanSupplier condition) {
		try {
			Screens.waitFor(() -> {
				ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
				return condition.getAsBoolean();
			}, 30000);
		} catch (AssertionError e) {
			// what the stand-in server saw last
			List<String> lines = StubServer.logLines("");
			for (String line : lines.subList(Math.max(0, lines.size() - 20), lines.size())) {
				System.out.println("server: " + line);
			}
			throw e;
		}
	}

	/** Taps the first item of a list or grid that passes the test (header rows hold no item). */
	static void tapItem(AdapterView<?> list, Predicate<Object> which) {
		for (int position = 0; position < list.getCount(); position++) {
			Object item = list.getItemAtPosition(position);
			if (item != null && which.test(item)) {
				list.performItemClick(null, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no such item");
	}

	/** Taps the row drawn for the first item that passes the test (rows that handle their own clicks). */
	static void tapRow(AdapterView<?> list, Predicate<Object> which) {
		for (int position = 0; position < list.getCount(); position++) {
			Object item = list.getItemAtPosition(position);
			if (item != null && which.test(item)) {
				Screens.tap(Screens.shownRow(list, position));
				return;
			}
		}
		throw new AssertionError("no such item");
	}

	/** Scrolls a list to its very end (where a pull up may start), following pages it loads on the way. */
	static void scrollToEnd(ListView list) {
		await(() -> {
			if (list.getLastVisiblePosition() < list.getCount() - 1) {
				list.setSelection(list.getCount() - 1);
				return false;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			int below = last.getBottom() - (list.getHeight() - list.getPaddingBottom());
			if (below > 0) {
				list.scrollListBy(below);
				return false;
			}
			return true;
		});
	}

	/** Scrolls a list back to its start (where a pull down may start). */
	static void scrollToStart(ListView list) {
		await(() -> {
			if (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop()) {
				list.scrollListBy(-list.getHeight());
				return false;
			}
			return true;
		});
	}

	/** Drags a finger down (or up) across a pull-to-refresh view and lets go, as a user pulls it. */
	static void pull(View view, boolean down) {
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		float step = down ? 40 : -40;
		long start = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x, y + step * 10, 0));
	}

	/** The next screen the activity started, which must be of the given class. */
	static Intent started(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no screen started, expected " + screen.getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The views under root whose tag passes the test. */
	static List<View> viewsTagged(View root, Class<?> tagType) {
		List<View> found = new ArrayList<View>();
		if (tagType.isInstance(root.getTag())) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(viewsTagged(((ViewGroup) root).getChildAt(i), tagType));
			}
		}
		return found;
	}

	/** The drawable resource an image view shows. */
	static int imageResource(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
