package com.brivaza.buyer.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.shopcar.EditShopColorSize;
import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.home.ShopCarFragment;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Test helpers for the cart screens: the cart tab, list rows as the lists draw them, screens started for a result. */
final class CartScreens {

	private CartScreens() {
	}

	/** Waits for the answer of a call of the app's API, which must succeed. */
	private static <T> T call(Consumer<ResponseCallback<T>> request) {
		List<ApiResponse<T>> reply = new ArrayList<>();
		request.accept(reply::add);
		Screens.waitFor(() -> !reply.isEmpty(), 10000);
		if (reply.get(0).hasError()) {
			throw new AssertionError(reply.get(0).getMessage());
		}
		return reply.get(0).getData();
	}

	/**
	 * Sets the logged-in user's cart on the server to the rows given ("goodsId-specId-quantity"), through the
	 * app's own cart calls: every goods in it is dropped, then the rows are added.
	 */
	static void resetCart(Context context, String... rows) {
		String uid = AccountManager.getInstance().getUser().getUid();
		ShopCarApi api = new ShopCarApi(context);
		ArrayList<String> goodsIds = new ArrayList<>();
		for (ShopCar goods : CartScreens.<ArrayList<ShopCar>>call(callback -> api.getCarts(uid, callback))) {
			goodsIds.add(String.valueOf(goods.getGoodsInfo().getGoodsId()));
		}
		if (!goodsIds.isEmpty()) {
			CartScreens.<String>call(callback -> api.dropCartGoods(uid, goodsIds, callback));
		}
		for (String row : rows) {
			String[] fields = row.split("-");
			EditShopColorSize.Specs spec = new EditShopColorSize.Specs();
			spec.setSpecId(fields[1]);
			spec.setCurrentStock(Integer.parseInt(fields[2]));
			ArrayList<EditShopColorSize.Specs> specs = new ArrayList<>(Arrays.asList(spec));
			CartScreens.<String>call(callback -> api.saveShopCar(uid, fields[0], "add", specs, callback));
		}
	}

	/** The main screen on its cart tab (the user is logged in), once the cart shows the goods named. */
	static MainActivity openCart(String goodsName) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main.findViewById(R.id.main_shop_car));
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

	/** The cart row showing the text, as the list shows it, or null. */
	static View cartRow(MainActivity main, String text) {
		return rowOrNull((ListView) cartView(main).findViewById(android.R.id.list), text);
	}

	/** The row of a list that shows the text, as the list shows it, or null. */
	static View rowOrNull(ListView list, String text) {
		ListAdapter rows = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); i < rows.getCount() - list.getFooterViewsCount(); i++) {
			View row = Screens.shownRow(list, i);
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
