/*
 * Tests the goods upload form and the goods manager as seller01. The long test feeds a generated
 * JPEG to the form through the album result. It then fills description, price, colour and sizes,
 * with a rotation of the colour page in between, uploads, and follows the success page into the
 * manager. There it edits the goods, takes them off shelf, puts them back and deletes other
 * off-shelf goods. The short test checks the form's checks in order, and uses the stub server's
 * request log to show that no upload request is sent when a check fails. The two list helpers find
 * a manager tab's list by fragment tag, and indexOf matches rows on goods name.
 */
package com.brivaza.buyer.cloudstore;

import static com.brivaza.buyer.cloudstore.CloudScreens.follow;
import static com.brivaza.buyer.cloudstore.CloudScreens.open;
import static com.brivaza.buyer.cloudstore.CloudScreens.openHub;
import static com.brivaza.buyer.cloudstore.CloudScreens.pickInLatestDialog;
import static com.brivaza.buyer.cloudstore.CloudScreens.returnResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.row;
import static com.brivaza.buyer.cloudstore.CloudScreens.startedForResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.text;
import static com.brivaza.buyer.cloudstore.CloudScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.album2.AlbumActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsmanager.GoodsManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsmanager.SellingGoodsFragment;
import com.brivaza.buyer.ui.activity.cloudstore.goodsmanager.UnderGoodsFragment;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;
import com.brivaza.buyer.ui.activity.cloudstore.uploading.AddColorAndTagliaActivity;
import com.brivaza.buyer.ui.activity.cloudstore.uploading.UploadGoodsActivity;
import com.brivaza.buyer.ui.activity.cloudstore.uploading.UploadSucceedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Upload or edit goods with photos, price, colours and sizes; goods on sale and off shelf. */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsTest {

	/**
	 * Reset before each test. It provides the cache directory that photo writes into.
	 */
	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		Session.logIn(app, "seller01", "seller123");
	}

	@After
	public void settle() {
		CloudScreens.settle();
	}

	@Test
	public void goodsUploadedWithAPhotoPriceColourAndSizesAreManagedOnSaleAndOffShelf() throws Exception {
		CloudStoreMainPageActivity hub = openHub();
		// The hub's upload button starts the upload form directly, without going through a menu
		// entry.
		Screens.tap(hub.findViewById(R.id.add_upload_img));
		UploadGoodsActivity upload = follow(hub, UploadGoodsActivity.class);

		// a photo from the album is uploaded at once
		Screens.tap(upload.findViewById(R.id.quick_release_add_pic_layout));
		// Picking entry 1 in the dialog that opens makes the form start the album with request
		// code 8.
		pickInLatestDialog(1);
		ShadowActivity.IntentForResult album = startedForResult(upload, AlbumActivity.class, 8);
		// The album result carries path lists under add and remove. One added path makes the
		// picture counter read 1/9.
		Intent picked = new Intent().putStringArrayListExtra("add", list(photo()))
				.putStringArrayListExtra("remove", new ArrayList<String>());
		shadowOf(upload).receiveResult(album.intent, Activity.RESULT_OK, picked);
		assertEquals("1/9", text(upload, R.id.img_number_textview));

		((EditText) upload.findViewById(R.id.goods_describe_edit)).setText("小香风 外套");
		// until the photo is uploaded the cover is missing; then the price is asked for
		Screens.waitFor(() -> {
			// Upload is tapped again on each poll until the price toast appears. That toast only
			// comes once the photo has uploaded and the cover check passes.
			Screens.tap(upload.findViewById(R.id.upload_button));
			return "请输入大于0的价格".equals(ShadowToast.getTextOfLatestToast());
		}, 15000);
		((EditText) upload.findViewById(R.id.goods_price_edit)).setText("168.");
		Screens.tap(upload.findViewById(R.id.upload_button));
		// The colour and size check comes after the price check.
		assertEquals("请选择颜色&尺码", ShadowToast.getTextOfLatestToast());

		// colours are the store's own; a colour's sizes are picked in a dialog
		Screens.tap(upload.findViewById(R.id.add_color_taglia_view));
		// The colour page is started with request code 100. Its controller is kept so the page can
		// be recreated.
		ShadowActivity.IntentForResult colourRequest = startedForResult(upload, AddColorAndTagliaActivity.class, 100);
		ActivityController<AddColorAndTagliaActivity> colourScreen = Robolectric.buildActivity(
				AddColorAndTagliaActivity.class, colourRequest.intent).setup();
		GridView grid = colourScreen.get().findViewById(R.id.colorGridView);
		// The store's colour grid holds three colours. Only the cell whose item is 红色 is tapped.
		Screens.waitFor(() -> grid.getAdapter().getCount() == 3, 15000);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if ("红色".equals(grid.getAdapter().getItem(i))) {
				Screens.tap(row(grid, i));
			}
		}
		// Lets the tap's posted work run so the sizes dialog is shown before the rotation.
		ShadowLooper.idleMainLooper();
		// the sizes dialog outlives a rotation, and its pick reaches the page shown now
		colourScreen.recreate();
		// recreate replaces the activity, so the new instance is fetched from the controller. The
		// old one must not be used again.
		AddColorAndTagliaActivity colours = colourScreen.get();
		ShadowLooper.idleMainLooper();
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		ListView sizeList = (ListView) CloudScreens.firstList(sizes.getWindow().getDecorView());
		assertEquals("S", sizeList.getAdapter().getItem(0));
		// Ticks the first two sizes, S and M, directly on the dialog's list before confirming.
		sizeList.setItemChecked(0, true);
		sizeList.setItemChecked(1, true);
		Screens.tap(sizes.getButton(DialogInterface.BUTTON_POSITIVE));
		ShadowLooper.idleMainLooper();
		// One colour row, 红色 with its two sizes, now sits on the colour page.
		assertEquals(1, ((ListView) colours.findViewById(R.id.color_list_view)).getAdapter().getCount());
		Screens.tap(colours.findViewById(R.id.title_right_text));
		// The title's right text confirms the page and sets result code 100, the code it was
		// opened with.
		assertEquals(100, shadowOf(colours).getResultCode());
		returnResult(upload, colourRequest, colours);
		assertEquals("颜色：  红色", text(upload, R.id.show_color_text));
		// The form shows the chosen sizes as a comma-separated list after a label with two spaces.
		assertEquals("尺码：  S, M", text(upload, R.id.show_size_text));

		Screens.tap(upload.findViewById(R.id.upload_button));
		// A full upload finishes the form, which then starts the success page with request code 2.
		Screens.waitFor(upload::isFinishing, 15000);
		UploadSucceedActivity done = open(UploadSucceedActivity.class,
				startedForResult(upload, UploadSucceedActivity.class, 2).intent);
		Screens.tap(done.findViewById(R.id.goods_manager_button));
		GoodsManagerActivity manager = follow(done, GoodsManagerActivity.class);

		// newest first on sale, at the price typed
		ListView selling = list(manager, SellingGoodsFragment.class);
		Screens.waitFor(() -> selling.getAdapter().getCount() > 0, 15000);
		// Item 0 of the on-sale list is the goods just uploaded.
		SellingGoodsBean uploaded = (SellingGoodsBean) selling.getAdapter().getItem(0);
		assertEquals("小香风 外套", uploaded.getGoods_name());
		assertEquals("168.00", uploaded.getPrice());

		// editing loads the goods into the upload form
		Screens.tap(withText(row(selling, 0), "编辑"));
		UploadGoodsActivity edit = follow(manager, UploadGoodsActivity.class);
		Screens.waitFor(() -> "小香风 外套".equals(text(edit, R.id.goods_describe_edit)), 15000);
		// Editing fills the form back in, with the price in its two-decimal form and the one
		// picture counted.
		assertEquals("168.00", text(edit, R.id.goods_price_edit));
		assertEquals("1/9", text(edit, R.id.img_number_textview));

		// off shelf it leaves the goods on sale for the goods off shelf, where it goes back on sale
		int onSale = selling.getAdapter().getCount();
		Screens.tap(withText(row(selling, 0), "下架"));
		Screens.waitFor(() -> selling.getAdapter().getCount() == onSale - 1, 15000);
		Screens.tap(manager.findViewById(R.id.undered_button));
		// The off-shelf tab's list is looked up only after its button is tapped.
		ListView offShelf = list(manager, UnderGoodsFragment.class);
		Screens.waitFor(() -> indexOf(offShelf, "小香风 外套") >= 0, 15000);
		// Putting the goods back on sale removes them from the off-shelf list, and 针织开衫 is still
		// there afterwards.
		Screens.tap(withText(row(offShelf, indexOf(offShelf, "小香风 外套")), "上架"));
		// the list reloads after a change
		Screens.waitFor(() -> indexOf(offShelf, "小香风 外套") < 0 && indexOf(offShelf, "针织开衫") >= 0, 15000);
		// goods off shelf may be deleted
		Screens.tap(withText(row(offShelf, indexOf(offShelf, "针织开衫")), "删除"));
		Screens.waitFor(() -> indexOf(offShelf, "针织开衫") < 0, 15000);
		// Deleting shows the generic success toast.
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		Screens.tap(manager.findViewById(R.id.selling_button));
		// The on-sale list is looked up again through the helper after switching tabs, not reused
		// from the earlier variable.
		Screens.waitFor(() -> indexOf(list(manager, SellingGoodsFragment.class), "小香风 外套") >= 0, 15000);
	}

	@Test
	public void uploadAsksForADescriptionThenACoverPicture() {
		// Counts the upload requests the stub server has logged so far, so the end of the test can
		// show that none were added.
		int uploads = StubServer.logLines("cloudstore/uploadgoods").size();
		UploadGoodsActivity upload = open(UploadGoodsActivity.class);
		Screens.tap(upload.findViewById(R.id.upload_button));
		assertEquals("商品描述不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) upload.findViewById(R.id.goods_describe_edit)).setText("   ");
		Screens.tap(upload.findViewById(R.id.upload_button));
		assertEquals("商品描述不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) upload.findViewById(R.id.goods_describe_edit)).setText("新款");
		((EditText) upload.findViewById(R.id.goods_price_edit)).setText("20");
		// Description and price pass, so the next check to fail is the missing cover picture.
		Screens.tap(upload.findViewById(R.id.upload_button));
		assertEquals("封面图不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(upload.isFinishing());
		assertEquals(uploads, StubServer.logLines("cloudstore/uploadgoods").size());
	}

	private ArrayList<String> list(String path) {
		// Wraps one path in a new ArrayList, the type putStringArrayListExtra needs.
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(path);
		return paths;
	}

	/** A picture in the album. */
	private String photo() throws Exception {
		// A 240 by 320 RGB image, all black because no pixel is set. It is written as JPEG to the
		// app's cache directory, and its absolute path goes into the album result.
		BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
		File file = new File(app.getCacheDir(), "album-photo.jpg");
		ImageIO.write(image, "jpg", file);
		return file.getAbsolutePath();
	}

	private static ListView list(GoodsManagerActivity manager, Class<? extends Fragment> tab) {
		// Runs pending main-thread work first, so fragment transactions are committed before the
		// lookup. Each tab's fragment is tagged with its class name.
		ShadowLooper.idleMainLooper();
		Fragment fragment = manager.getSupportFragmentManager().findFragmentByTag(tab.getName());
		return (ListView) CloudScreens.firstList(fragment.getView());
	}

	private static int indexOf(ListView list, String goodsName) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every adapter item must be a SellingGoodsBean, because each item is cast before its
			// name is read. The result is -1 when no goods have that name.
			if (goodsName.equals(((SellingGoodsBean) list.getAdapter().getItem(i)).getGoods_name())) {
				return i;
			}
		}
		return -1;
	}
}
