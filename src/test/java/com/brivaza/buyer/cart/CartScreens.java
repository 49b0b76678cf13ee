package com.brivaza.buyer.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.home.ShopCarFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Test helpers for the cart screens: the cart tab, list rows as the lists draw them, screens started for a result. */
final class CartScreens {

	private CartScreens() {
	}

	/** The main screen on its cart tab (the user is logged in), once the cart shows the goods named. */
	static MainActivity openCart(String goodsName) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_shop_car).performClick();
		Screens.waitFor(() -> cartView(main) != null && cartRow(main, goodsName) != null, 15000);
		return main;
	}

	static View cartView(MainActivity main) {
		android.support.v4.app.Fragment cart = main.getSupportFragmentManager()
				.findFragmentByTag(ShopCarFragment.class.getName());
		return cart == null ? null : cart.getView();
	}

	/** Each goods row of the cart list, as the list draws it. */
	static List<View> cartRows(MainActivity main) {
		ListView list = (ListView) cartView(main).findViewById(android.R.id.list);
		ListAdapter goods = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < goods.getCount(); i++) {
			rows.add(goods.getView(i, null, list));
		}
		return rows;
	}

	/** The cart row showing the text, or null. */
	static View cartRow(MainActivity main, String text) {
		for (View row : cartRows(main)) {
			if (Screens.visibleTexts(row).contains(text)) {
				return row;
			}
		}
		return null;
	}

	/** The row of a list that shows the text, as the list draws it, or null. */
	static View rowOrNull(ListView list, String text) {
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			if (Screens.visibleTexts(row).contains(text)) {
				return row;
			}
		}
		return null;
	}

	static View row(ListView list, String text) {
		View row = rowOrNull(list, text);
		if (row == null) {
			throw new AssertionError("no row with " + text);
		}
		return row;
	}

	/** Taps the row of a list that shows the text. */
	static void tapRow(ListView list, String text) {
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			if (Screens.visibleTexts(row).contains(text)) {
				list.performItemClick(row, i, rows.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	/** The intent with which a screen started another of the given type (waiting for it). */
	static Intent started(Activity from, Class<? extends Activity> type) {
		Intent[] found = new Intent[1];
		Screens.waitFor(() -> {
			for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null;) {
				if (type.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
				}
			}
			return found[0] != null;
		}, 10000);
		return found[0];
	}

	/** Opens the screen another one started, as Android would. */
	static <T extends Activity> T open(Class<T> type, Activity from) {
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/** The request with which a screen started another of the given type for a result. */
	static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
		for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null;) {
			if (type.getName().equals(next.intent.getComponent().getClassName())) {
				return next;
			}
		}
		throw new AssertionError(type.getSimpleName() + " was not started for a result");
	}

	/** Hands a finished screen's result back to the screen that started it for one. */
	static void returnResult(Activity from, Activity to) {
		ShadowActivity.IntentForResult request = startedForResult(to, from.getClass());
		shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}
}
