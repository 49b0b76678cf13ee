package com.brivaza.buyer.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Moving through the cloud store's screens in tests: the hub, started screens, results, rows, dialogs. */
final class CloudScreens {

	private CloudScreens() {
	}

	/**
	 * Lets answers still on their way arrive while the test's screens exist (run after each test):
	 * an answer delivered after the test would reach the next test's start.
	 */
	static void settle() {
		long end = System.currentTimeMillis() + 800;
		Screens.waitFor(() -> System.currentTimeMillis() > end, 5000);
	}

	/** The hub as its manifest entry starts it, once it shows the store's name. */
	static CloudStoreMainPageActivity openHub() {
		CloudStoreMainPageActivity hub = open(CloudStoreMainPageActivity.class);
		TextView name = hub.findViewById(R.id.store_name);
		Screens.waitFor(() -> name.getText().length() > 0, 15000);
		return hub;
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** A tap on a cell of the hub's function grid. */
	static void clickMenu(CloudStoreMainPageActivity hub, int position) {
		GridView grid = hub.findViewById(R.id.cloudstore_mainpage_gridview);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/** The screen the given one started (and its intent), checked to be of the given class. */
	static Intent started(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// every start is listed twice (started, and started for a result): both are taken
		shadowOf(from).getNextStartedActivityForResult();
		assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Builds the screen the given one started. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return open(screen, started(from, screen));
	}

	/** The screen started for a result, checked to be of the given class with the given request code. */
	static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen, int requestCode) {
		ShadowActivity.IntentForResult next = nextStartedForResult(from);
		assertNotNull("nothing started for a result, expected " + screen.getSimpleName(), next);
		assertEquals(screen.getName(), next.intent.getComponent().getClassName());
		assertEquals(requestCode, next.requestCode);
		return next;
	}

	/** The latest screen started for a result, taken from both lists of started screens. */
	static ShadowActivity.IntentForResult nextStartedForResult(Activity from) {
		shadowOf(from).getNextStartedActivity();
		return shadowOf(from).getNextStartedActivityForResult();
	}

	/** Hands the result a finished screen set back to the screen that started it. */
	static void returnResult(Activity parent, ShadowActivity.IntentForResult request, Activity child) {
		shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** A row as the list shows it. */
	static View row(AdapterView<?> list, int position) {
		return Screens.shownRow(list, position);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The first view under root (itself included) whose text is the given one, or null. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Picks the item at the position of the list in the latest dialog shown. */
	static void pickInLatestDialog(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog shown", dialog);
		AdapterView<?> list = firstList(dialog.getWindow().getDecorView());
		assertNotNull("no list in the dialog", list);
		list.performItemClick(row(list, position), position, position);
	}

	static AdapterView<?> firstList(View root) {
		if (root instanceof AdapterView) {
			return (AdapterView<?>) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				AdapterView<?> found = firstList(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view of the given type under root (itself included), or null. */
	static View firstOf(View root, Class<? extends View> type) {
		if (type.isInstance(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = firstOf(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The latest alert dialog shown that is not a loading dialog. */
	static AlertDialog latestAlert() {
		Screens.waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
		}, 15000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The message of an alert dialog. */
	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The view with the given text in the latest dialog (or popup content) shown. */
	static View inLatestDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog shown", dialog);
		View found = withText(dialog.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" in the dialog", found);
		return found;
	}
}
