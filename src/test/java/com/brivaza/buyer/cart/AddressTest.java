/*
 * Exercises the address list and the address editor against the stub server. The list opens either
 * plainly, as the profile opens it, or through AddressManagerActivity.newIntent. In the second
 * mode, tapping a row returns that address as the result instead of editing it. Editors the list
 * starts are built by hand from the started intents. Their results are handed back with
 * CartScreens.returnResult, since Robolectric delivers neither by itself. Every wait polls for up
 * to ten seconds.
 */
package com.brivaza.buyer.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.shopcar.AddOrUpdateAddressActivity;
import com.brivaza.buyer.ui.activity.shopcar.AddressManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Addresses (list, pick, set default, delete; add or edit one with the region picker). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * The Robolectric application, set afresh before each test.
	 */
	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// (the account stays in memory from test to test)
		AccountManager.getInstance().logout();
	}

	/** The address list as the given intent opens it, once the addresses have arrived. */
	private static AddressManagerActivity openList(Intent intent, String anyAddress) {
		// The list fetches its addresses after setup, so the wait polls until a row shows
		// anyAddress. That text must appear in one of the expected rows.
		AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
		Screens.waitFor(() -> CartScreens.rowOrNull(addresses(list), anyAddress) != null, 10000);
		return list;
	}

	private static ListView addresses(AddressManagerActivity list) {
		return (ListView) list.findViewById(R.id.address_list);
	}

	/**
	 * The hint line at the top of the list, where the list reports refused deletes and the outcome
	 * of setting a default.
	 */
	private static String tip(AddressManagerActivity list) {
		return ((TextView) list.findViewById(R.id.address_top_msg)).getText().toString();
	}

	@Test
	public void setsTheDefaultDeletesAndPicksAnAddress() {
		Session.logIn(app, "buyer16", "buyer123");
		// as the profile opens it
		AddressManagerActivity list = openList(new Intent(app, AddressManagerActivity.class), "周址");
		ListView rows = addresses(list);
		// buyer16 starts with three addresses, 周址 being the default.
		assertEquals(3, rows.getAdapter().getCount());
		assertTrue(Screens.visibleTexts(CartScreens.row(rows, "周址")).containsAll(Arrays.asList("13900000016",
				"[默认]广东省 广州市 白云区机场路1号", "设为默认")));
		// Deleting the default address is refused in the tip line. The count of two rows after one
		// further delete shows it stayed.
		Screens.tap(CartScreens.row(rows, "周址").findViewById(R.id.address_delete));
		assertEquals("至少需要保留默认收货地址", tip(list));

		// Ticking another row's check area makes that row the default, and the [默认] prefix moves
		// from 周址 to 周址公司.
		Screens.tap(CartScreens.row(rows, "周址公司").findViewById(R.id.check_layout));
		Screens.waitFor(() -> "操作成功".equals(tip(list)), 10000);
		assertTrue(Screens.visibleTexts(CartScreens.row(rows, "周址公司")).contains("[默认]浙江省 杭州市 上城区解放路99号"));
		assertTrue(Screens.visibleTexts(CartScreens.row(rows, "周址")).contains("广东省 广州市 白云区机场路1号"));

		Screens.tap(CartScreens.row(rows, "周址仓库").findViewById(R.id.address_delete));
		// The delete is confirmed by the list shrinking from three rows to two once the server
		// answers.
		Screens.waitFor(() -> rows.getAdapter().getCount() == 2, 10000);
		assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());

		// as the order review opens it: a tap picks the address; the server now has the new default
		AddressManagerActivity pick = openList(AddressManagerActivity.newIntent(app), "周址公司");
		assertEquals(2, addresses(pick).getAdapter().getCount());
		CartScreens.tapRow(addresses(pick), "周址");
		// The tap finishes the list at once, with the picked Address serialized under
		// "obj_address_obj", so no wait is needed.
		assertTrue(pick.isFinishing());
		Address picked = (Address) shadowOf(pick).getResultIntent().getSerializableExtra("obj_address_obj");
		// isDefault is false because 周址公司 became the default above. 440111 is the region id the
		// server returns for 周址.
		assertEquals(Arrays.asList("周址", "机场路1号", 440111, false),
				Arrays.asList(picked.getName(), picked.getAddress(), picked.getRegionId(), picked.isDefault()));
	}

	private static void type(Activity editor, int id, String text) {
		((EditText) editor.findViewById(id)).setText(text);
	}

	/** Saves, and returns what the editor says. */
	private static String save(AddOrUpdateAddressActivity editor) {
		// Clearing first means a save that raises no toast returns null rather than an earlier
		// message.
		ShadowToast.reset();
		Screens.tap(editor.findViewById(R.id.commit));
		return ShadowToast.getTextOfLatestToast();
	}

	/** Drags a wheel of the region picker one item on, as a finger does. */
	private static void turn(View wheel) {
		// One fifth of the wheel's height counts as one item. For a 500-pixel wheel, item is 100
		// and the drag runs from y 300 up to y 180, 1.2 items in all, which the test expects to
		// move the wheel one item on.
		int item = wheel.getHeight() / 5;
		float x = wheel.getWidth() / 2f;
		long time = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, item * 3, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, item * 2.5f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, item * 1.8f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, item * 1.8f, 0));
		// Idles the main looper 400 ms so the wheel's scroll and the linked city and district
		// wheels finish updating before the caller reads them.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	@Test
	public void addsAnAddressWithTheRegionPickerAndRefusesMissingFields() {
		Session.logIn(app, "buyer17", "buyer123");
		// a user without addresses yet
		AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class,
				new Intent(app, AddressManagerActivity.class)).setup().get();
		// Right after setup, the latest dialog is the loading one. Its hiding marks the empty
		// answer, because no row will ever appear to wait for.
		Dialog loading = ShadowDialog.getLatestDialog();
		Screens.waitFor(() -> !loading.isShowing(), 10000);
		assertEquals(0, addresses(list).getAdapter().getCount());
		Screens.tap(list.findViewById(R.id.add_address_layout));
		// The add button starts the editor, built here from the started intent. A new address's
		// editor is titled 新建收货地址.
		AddOrUpdateAddressActivity editor = CartScreens.open(AddOrUpdateAddressActivity.class, list);
		assertTrue(Screens.visibleTexts(editor.getWindow().getDecorView()).contains("新建收货地址"));

		// Each save below stops at the first missing or bad field, in this order: name, phone,
		// region, postcode, street.
		assertEquals("请输入收件人信息", save(editor));
		// (the name field keeps word characters only; the JVM's regex, unlike Android's, has no CJK ones)
		type(editor, R.id.user_address_name, "WangMai");
		assertEquals("请输入手机号码", save(editor));
		// Seven digits fail the phone format check; the eleven digits typed next pass it.
		type(editor, R.id.user_address_phone, "1390000");
		assertEquals("输入正确的手机号码", save(editor));
		type(editor, R.id.user_address_phone, "13900000002");
		assertEquals("请选择所在地区", save(editor));

		// the region picker: 广东省 广州市 越秀区 first; the province wheel turned to 浙江省
		Screens.tap(editor.findViewById(R.id.select_address_layout));
		Dialog picker = ShadowDialog.getLatestDialog();
		// Idling lets the picker fill its wheels before their texts are read. The province wheel
		// starts on 广东省, with 浙江省 next.
		ShadowLooper.idleMainLooper();
		List<String> wheels = Screens.visibleTexts(picker.getWindow().getDecorView());
		assertTrue(wheels.toString(), wheels.containsAll(Arrays.asList("广东省", "浙江省", "广州市", "越秀区", "白云区")));
		// Turning the province wheel one item selects 浙江省, and the city and district wheels follow
		// with 杭州市 and 上城区.
		turn(picker.findViewById(R.id.dialog_verticalwheel_wheel_province_view));
		assertTrue(Screens.visibleTexts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("杭州市", "上城区")));
		Screens.tap(picker.findViewById(R.id.finish));
		assertEquals("浙江省 杭州市 上城区", ((TextView) editor.findViewById(R.id.location_address)).getText().toString());

		// Two digits break the rule of a 3 to 6 digit postcode.
		type(editor, R.id.user_address_zip_code, "31");
		assertEquals("请输入3~6位邮编", save(editor));
		type(editor, R.id.user_address_zip_code, "010010");
		assertEquals("请输入详细地址", save(editor));
		type(editor, R.id.user_address_particular, "延安路100号");
		// The last save succeeds. Its toast only shows after the server answers, so it is read
		// once the editor finishes.
		save(editor);
		Screens.waitFor(editor::isFinishing, 10000);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// The list only reloads once the editor's result has been delivered to it.
		CartScreens.returnResult(editor, list);
		Screens.waitFor(() -> CartScreens.rowOrNull(addresses(list), "WangMai") != null, 10000);
		// the first address is the default one
		assertTrue(Screens.visibleTexts(CartScreens.row(addresses(list), "WangMai")).containsAll(Arrays.asList("13900000002",
				"[默认]浙江省 杭州市 上城区延安路100号")));

		// edited from its row: the new address keeps its region and gets another street
		CartScreens.tapRow(addresses(list), "WangMai");
		// Tapping a row of the plain list opens the editor in edit mode, prefilled with that row's
		// region and postcode.
		AddOrUpdateAddressActivity edit = CartScreens.open(AddOrUpdateAddressActivity.class, list);
		assertTrue(Screens.visibleTexts(edit.getWindow().getDecorView()).contains("编辑收货地址"));
		assertEquals("浙江省 杭州市 上城区", ((TextView) edit.findViewById(R.id.location_address)).getText().toString());
		// the postcode comes back whole, its leading zero kept
		assertEquals("010010", ((TextView) edit.findViewById(R.id.user_address_zip_code)).getText().toString());
		type(edit, R.id.user_address_particular, "延安路200号");
		// An edit is saved with edit_commit, not commit.
		Screens.tap(edit.findViewById(R.id.edit_commit));
		Screens.waitFor(edit::isFinishing, 10000);
		CartScreens.returnResult(edit, list);
		Screens.waitFor(() -> CartScreens.rowOrNull(addresses(list), "[默认]浙江省 杭州市 上城区延安路200号") != null, 10000);
		// The old street is gone, so the edit replaced the address rather than adding a second
		// one.
		assertNull(CartScreens.rowOrNull(addresses(list), "[默认]浙江省 杭州市 上城区延安路100号"));
	}
}
