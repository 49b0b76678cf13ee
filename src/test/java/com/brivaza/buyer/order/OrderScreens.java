package com.brivaza.buyer.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.ui.activity.order.OrderListActivity;
import com.brivaza.buyer.ui.activity.order.OrderType;
import com.brivaza.sellerbuyer.net.ApiResponse;

import org.robolectric.Robolectric;

/** Test steps shared by the order and pay tests: the order list as the mine tab opens it, its rows, the server's order. */
final class OrderScreens {

	private OrderScreens() {
	}

	/** The order list of one status, as the mine tab's buttons open it, once its first page is shown. */
	static OrderListActivity openList(Context context, OrderType type) {
		OrderListActivity list = Robolectric
				.buildActivity(OrderListActivity.class, OrderListActivity.createIntent(context, type)).setup().get();
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		Screens.waitFor(() -> rows.getAdapter() != null
				&& rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount(), 15000);
		return list;
	}

	/** The list's rows, laid out tall enough to show every loaded order. */
	static ListView rows(Activity list) {
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 20000);
		return rows;
	}

	/** The shown row whose texts contain the given text (an order's total, "合计:¥455.00"), or null. */
	static View row(Activity list, String text) {
		ListView rows = rows(list);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View child = rows.getChildAt(i);
			for (String shown : Screens.visibleTexts(child)) {
				if (shown.contains(text)) {
					return child;
				}
			}
		}
		return null;
	}

	/** Clicks the row's button with the given label and returns the screen it opened, if any. */
	static Intent clickInRow(Activity list, String rowText, String label) {
		View row = row(list, rowText);
		assertNotNull("no row with " + rowText, row);
		View button = withText(row, label);
		assertNotNull("no " + label + " in the row", button);
		Screens.tap(button);
		return shadowOf(list).getNextStartedActivity();
	}

	/** The visible view under root whose text is the given text, or null. */
	static View withText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The screen that the activity started next, waiting for it while the server answers. */
	static Intent nextStarted(Activity activity, Class<?> screen) {
		Intent[] next = new Intent[1];
		Screens.waitFor(() -> {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null
					&& screen.getName().equals(intent.getComponent().getClassName())) {
				next[0] = intent;
			}
			return next[0] != null;
		}, 15000);
		return next[0];
	}

	/** The order as the server now holds it, through the app's order API. */
	static Order serverOrder(Context context, int orderId) {
		@SuppressWarnings("unchecked")
		ApiResponse<Order>[] reply = new ApiResponse[1];
		new OrderApi(context).getOrderDetail(orderId, response -> reply[0] = response);
		Screens.waitFor(() -> reply[0] != null, 15000);
		return reply[0].getData();
	}
}
