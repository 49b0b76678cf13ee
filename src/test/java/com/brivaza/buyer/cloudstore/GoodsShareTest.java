/*
 * Tests the multi-picture goods share page, reached from hub menu entry 4. Each test logs in as
 * its own seller. seller01 still has free shares today, so sharing leads to the generated-pictures
 * dialog. seller31's shares are used up, so the same button leads to an offer of the paid service.
 * pickGoods fills the page through the goods picker and hands the picker's result back. The first
 * test then buys a service option and ends on the pay-result page showing failure.
 */
package com.brivaza.buyer.cloudstore;

import static com.brivaza.buyer.cloudstore.CloudScreens.clickMenu;
import static com.brivaza.buyer.cloudstore.CloudScreens.follow;
import static com.brivaza.buyer.cloudstore.CloudScreens.latestAlert;
import static com.brivaza.buyer.cloudstore.CloudScreens.message;
import static com.brivaza.buyer.cloudstore.CloudScreens.open;
import static com.brivaza.buyer.cloudstore.CloudScreens.openHub;
import static com.brivaza.buyer.cloudstore.CloudScreens.returnResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.row;
import static com.brivaza.buyer.cloudstore.CloudScreens.startedForResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.text;
import static com.brivaza.buyer.cloudstore.CloudScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.FeePayResultActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.SelectGoodsActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.ShareFeeActivity;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Share goods as picture sets; pick the goods; buy the share service (the pay stand-in never pays). */
@RunWith(RobolectricTestRunner.class)
public class GoodsShareTest {

	/**
	 * Reset before each test. Logging in is left to each test because the two sellers differ.
	 */
	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
	}

	@After
	public void settle() {
		CloudScreens.settle();
	}

	/** The multi-goods share page as the hub opens it, once the share service is shown. */
	private static GoodsShareActivity openShare() {
		CloudStoreMainPageActivity hub = openHub();
		clickMenu(hub, 4);
		GoodsShareActivity share = follow(hub, GoodsShareActivity.class);
		// The free-times text starts empty, so a non-empty text means the server's answer has
		// arrived and assertions can read it.
		Screens.waitFor(() -> text(share, R.id.goods_share_total_times_tv).length() > 0, 15000);
		return share;
	}

	private static void pickGoods(GoodsShareActivity share, int count) {
		// The last grid cell is always the add tile, however many goods the grid already shows.
		// Its first child opens the goods picker with request code 18.
		AdapterView<?> grid = share.findViewById(R.id.goods_share_img_gridview);
		View addTile = row(grid, grid.getAdapter().getCount() - 1);
		Screens.tap(((ViewGroup) addTile).getChildAt(0));
		ShadowActivity.IntentForResult request = startedForResult(share, SelectGoodsActivity.class, 18);
		SelectGoodsActivity select = open(SelectGoodsActivity.class, request.intent);
		ListView goods = select.findViewById(R.id.share_goods_list_view);
		// The picker must offer at least count goods, or this wait fails after 15 s.
		Screens.waitFor(() -> goods.getAdapter().getCount() >= count, 15000);
		// Ticks the first count rows, confirms with the button labelled 完成, and hands the result
		// back, so the grid grows by count items.
		for (int i = 0; i < count; i++) {
			Screens.tap(((ViewGroup) row(goods, i)).getChildAt(0));
		}
		Screens.tap(withText(select.getWindow().getDecorView(), "完成"));
		returnResult(share, request, select);
	}

	@Test
	public void pickedGoodsAreSharedAsPicturesAndTheServiceBoughtStaysUnpaid() {
		Session.logIn(app, "seller01", "seller123");
		GoodsShareActivity share = openShare();
		// The text is read straight after openShare, so it depends on seller01 having free shares
		// left today.
		assertEquals("多图分享为收费功能，每天可免费分享3次", text(share, R.id.goods_share_total_times_tv));
		Screens.tap(share.findViewById(R.id.goods_share_go_share_btn));
		// Sharing with no goods picked only shows a toast.
		assertEquals("没有要分享的商品", ShadowToast.getTextOfLatestToast());

		pickGoods(share, 2);
		AdapterView<?> grid = share.findViewById(R.id.goods_share_img_gridview);
		assertEquals(3, grid.getAdapter().getCount()); // two goods and the add tile
		Screens.tap(share.findViewById(R.id.goods_share_go_share_btn));
		AlertDialog shareDialog = latestAlert();
		// Two picked goods give two generated pictures.
		assertEquals("已生成2张分享图片", message(shareDialog));
		Screens.tap(shareDialog.getButton(DialogInterface.BUTTON_POSITIVE));
		// Runs the work that the dialog's positive button posted to the main thread before the
		// next tap.
		ShadowLooper.idleMainLooper();

		// buying the service: the fees, then Alipay, which the stand-in never completes
		Screens.tap(share.findViewById(R.id.goods_share_go_pay_tv));
		// Both the pay link and the used-up offer start the fees page with request code 17.
		ShareFeeActivity fees = open(ShareFeeActivity.class, startedForResult(share, ShareFeeActivity.class, 17).intent);
		ListView feeList = fees.findViewById(R.id.share_fee_list_view);
		Screens.waitFor(() -> feeList.getAdapter() != null, 15000);
		assertEquals(3, feeList.getAdapter().getCount());
		assertEquals("3次/天", text(fees, R.id.share_fee_free_times_tv));
		// Row 1 of the three options costs ￥144.00 and appears as 6个月 on the result page.
		Screens.tap(row(feeList, 1));
		AlertDialog pay = latestAlert();
		assertEquals("支付金额：￥144.00", message(pay));
		Screens.tap(pay.getButton(DialogInterface.BUTTON_POSITIVE));
		// Paying completes asynchronously, so the test waits until the fees page has started the
		// next activity.
		Screens.waitFor(() -> shadowOf(fees).peekNextStartedActivity() != null, 15000);
		FeePayResultActivity result = follow(fees, FeePayResultActivity.class);
		assertEquals("支付失败", text(result, R.id.fee_pay_result_title_tv));
		assertEquals("6个月", text(result, R.id.fee_pay_result_pay_name_tv));
		// The result page offers a repay button, and the fees page is not finished, so going back
		// returns to it.
		assertEquals(View.VISIBLE, result.findViewById(R.id.fee_pay_result_repay_btn).getVisibility());
		assertTrue(!fees.isFinishing());
	}

	@Test
	public void whenTheFreeSharesOfTheDayAreUsedUpTheServiceIsOffered() {
		Session.logIn(app, "seller31", "seller123");
		GoodsShareActivity share = openShare();
		pickGoods(share, 1);
		Screens.tap(share.findViewById(R.id.goods_share_go_share_btn));
		AlertDialog offer = latestAlert();
		// The message adds to the free-share text that today's shares are used up.
		assertEquals("多图分享为收费功能，每天可免费分享3次，今天的次数已用完", message(offer));
		Screens.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
		ShadowLooper.idleMainLooper();
		// Accepting the offer must start the fees page with request code 17. startedForResult is
		// the only check here.
		startedForResult(share, ShareFeeActivity.class, 17);
	}
}
