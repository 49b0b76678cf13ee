/*
 * Robolectric tests of the cloud store hub, with native graphics so the store code's bitmap has
 * real pixels that zxing can decode. Each test logs in as its own user: seller01 edits an existing
 * store's settings, personal domain and name, checks the QR code and the share panel; buyer01
 * creates a store through the agreement and the required settings. Screens started for a result
 * are built from the recorded intent, and once they finish their result is passed back by hand
 * with returnResult, so the starting screen's handler runs and updates what it shows. After each
 * test settle gives late answers time to arrive.
 */
package com.brivaza.buyer.cloudstore;

import static com.brivaza.buyer.cloudstore.CloudScreens.follow;
import static com.brivaza.buyer.cloudstore.CloudScreens.open;
import static com.brivaza.buyer.cloudstore.CloudScreens.openHub;
import static com.brivaza.buyer.cloudstore.CloudScreens.returnResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.startedForResult;
import static com.brivaza.buyer.cloudstore.CloudScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreAgreementActivity;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreMainPageActivity;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CloudStoreSetActivity;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.CreateCloudStoreActivity;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.PersonalityUrlActivity;
import com.brivaza.buyer.ui.activity.cloudstore.storemanage.StoreCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cloud store's hub, opening a store, its profile and settings, personal domain, QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudStoreTest {

	/**
	 * Replaced before each test by pointAtServer.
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

	@Test
	public void hubShowsTheStoreWhoseSettingsDomainAndQrCodeAreEdited() throws Exception {
		// seller01's store has id 1001, which appears in both the page URL and the QR code.
		Session.logIn(app, "seller01", "seller123");
		CloudStoreMainPageActivity hub = openHub();
		assertEquals("雅衣坊云店", text(hub, R.id.store_name));
		// 试看 opens the store's page
		Screens.tap(hub.findViewById(R.id.try_look));
		// nextStartedForResult clears both lists of started screens, so the next check starts from
		// an empty record.
		assertEquals(StubServer.root() + "/cloud/1001", CloudScreens.nextStartedForResult(hub).intent.getDataString());

		Screens.tap(hub.findViewById(R.id.store_name));
		// The request is kept so the settings result can be returned to the hub at the end, with
		// request code 1111.
		ShadowActivity.IntentForResult editing = startedForResult(hub, CloudStoreSetActivity.class, 1111);
		CloudStoreSetActivity settings = open(CloudStoreSetActivity.class, editing.intent);
		// The settings screen is filled in from the server's copy of the store.
		assertEquals("138-0000-0001", text(settings, R.id.input_phone));
		assertEquals("广东省广州市越秀区", text(settings, R.id.input_storeAddress));

		// the personal domain is set once, on its own screen
		Screens.tap(settings.findViewById(R.id.url_layout));
		// The domain screen is started for a result from the settings screen with request code
		// 1002, nested inside the hub's request.
		ShadowActivity.IntentForResult domainRequest = startedForResult(settings, PersonalityUrlActivity.class, 1002);
		PersonalityUrlActivity domain = open(PersonalityUrlActivity.class, domainRequest.intent);
		((EditText) domain.findViewById(R.id.input_url)).setText("yayifang");
		Screens.tap(domain.findViewById(R.id.activity_personality_url_comfrim));
		Screens.waitFor(domain::isFinishing, 15000);
		// Once the domain result is delivered, settings shows the entered name "yayifang" with the
		// suffix ".store.example" added.
		returnResult(settings, domainRequest, domain);
		assertEquals("yayifang.store.example", text(settings, R.id.personality_url));

		((EditText) settings.findViewById(R.id.input_StoreName)).setText("雅衣坊旗舰云店");
		// Saving finishes settings with RESULT_OK; returning that result to the hub makes it show
		// the new name without reloading.
		Screens.tap(settings.findViewById(R.id.title_right_text));
		Screens.waitFor(settings::isFinishing, 15000);
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		returnResult(hub, editing, settings);
		assertEquals("雅衣坊旗舰云店", text(hub, R.id.store_name));
		// the page the server keeps has the new settings
		assertEquals("雅衣坊旗舰云店", text(openHub(), R.id.store_name));

		// the store code holds the store's address
		Screens.tap(hub.findViewById(R.id.code));
		StoreCodeActivity code = follow(hub, StoreCodeActivity.class);
		// Assumes the ImageView holds a BitmapDrawable.
		Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.two_code)).getDrawable()).getBitmap();
		// The code decodes to the same store page URL that 试看 opens.
		assertEquals(StubServer.root() + "/cloud/1001", decode(qr));

		// the share panel outlives a rotation of the hub, and shares the store's text from there
		ActivityController<CloudStoreMainPageActivity> hubScreen = Robolectric.buildActivity(
				CloudStoreMainPageActivity.class).setup();
		Screens.waitFor(() -> text(hubScreen.get(), R.id.store_name).length() > 0, 15000);
		Screens.tap(hubScreen.get().findViewById(R.id.share));
		// Recreating after the tap checks that the share panel is still the latest dialog, since
		// its first item is picked afterwards.
		hubScreen.recreate();
		CloudScreens.pickInLatestDialog(0);
		// Picking the first share target shows an alert whose message is the renamed store's name
		// followed by the store's text.
		assertEquals("雅衣坊旗舰云店：新款上架，欢迎选购", CloudScreens.message(CloudScreens.latestAlert()));
	}

	@Test
	public void aBuyerOpensAStoreAfterAcceptingTheAgreementAndFillingTheRequiredSettings() {
		Session.logIn(app, "buyer01", "buyer123");
		CreateCloudStoreActivity create = open(CreateCloudStoreActivity.class);
		TextView agreement = create.findViewById(R.id.agreement_text);
		Spanned line = (Spanned) agreement.getText();
		// The agreement link is a ClickableSpan inside the text, so its first span is clicked
		// directly instead of tapping the view.
		line.getSpans(0, line.length(), ClickableSpan.class)[0].onClick(agreement);
		CloudScreens.started(create, CloudStoreAgreementActivity.class);

		// The agreement box starts ticked: this first tap clears it, so creation is refused, and
		// the second tap ticks it again.
		Screens.tap(create.findViewById(R.id.agreement_select));
		Screens.tap(create.findViewById(R.id.create_store_comfrim));
		assertEquals("请选中锦绣网服务协议才能创建店铺", ShadowToast.getTextOfLatestToast());
		Screens.tap(create.findViewById(R.id.agreement_select));
		Screens.tap(create.findViewById(R.id.create_store_comfrim));
		Screens.waitFor(create::isFinishing, 15000);

		CloudStoreSetActivity setup = follow(create, CloudStoreSetActivity.class);
		// Required fields are checked in order: name, then address, then phone; each tap shows
		// only the first missing one.
		Screens.tap(setup.findViewById(R.id.store_set_comfrim));
		assertEquals("店铺名称为必填项，请准确填写", ShadowToast.getTextOfLatestToast());
		((EditText) setup.findViewById(R.id.input_StoreName)).setText("小买的云店");
		Screens.tap(setup.findViewById(R.id.store_set_comfrim));
		assertEquals("店铺地址为必填项，请准确填写", ShadowToast.getTextOfLatestToast());
		Screens.tap(setup.findViewById(R.id.input_storeAddress));
		// Confirming the region picker without changing it keeps its default region, 广东省 广州市 越秀区.
		Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.finish));
		assertEquals("广东省 广州市 越秀区", text(setup, R.id.input_storeAddress));
		((EditText) setup.findViewById(R.id.input_address)).setText("站南路16号");
		((EditText) setup.findViewById(R.id.input_phone)).setText("12345");
		Screens.tap(setup.findViewById(R.id.store_set_comfrim));
		// "12345" is refused as a phone number; "13900000001" is accepted.
		assertEquals("手机号码有误，请重新填写", ShadowToast.getTextOfLatestToast());
		((EditText) setup.findViewById(R.id.input_phone)).setText("13900000001");
		Screens.tap(setup.findViewById(R.id.store_set_comfrim));
		Screens.waitFor(setup::isFinishing, 15000);

		// the first setup goes on to the new store's hub
		CloudScreens.started(setup, CloudStoreMainPageActivity.class);
		CloudStoreMainPageActivity hub = openHub();
		assertEquals("小买的云店", text(hub, R.id.store_name));

		// a personal domain another store holds is refused
		Screens.tap(hub.findViewById(R.id.store_name));
		CloudStoreSetActivity settings = open(CloudStoreSetActivity.class,
				startedForResult(hub, CloudStoreSetActivity.class, 1111).intent);
		Screens.tap(settings.findViewById(R.id.url_layout));
		PersonalityUrlActivity domain = open(PersonalityUrlActivity.class,
				startedForResult(settings, PersonalityUrlActivity.class, 1002).intent);
		Screens.tap(domain.findViewById(R.id.activity_personality_url_comfrim));
		assertEquals("个性域名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) domain.findViewById(R.id.input_url)).setText("xingnan");
		Screens.tap(domain.findViewById(R.id.activity_personality_url_comfrim));
		// "xingnan" is refused by the server, so the test waits for the toast and the domain
		// screen stays open.
		Screens.waitFor(() -> "该域名已被占用".equals(ShadowToast.getTextOfLatestToast()), 15000);
		assertTrue(!domain.isFinishing());
	}

	private static String decode(Bitmap bitmap) throws Exception {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One ARGB int per pixel, read row by row with a stride equal to the width.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// If zxing finds no code in the bitmap, decode throws and the test fails.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))))
				.getText();
	}
}
