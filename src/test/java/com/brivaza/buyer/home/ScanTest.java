/*
 * Robolectric tests of the QR scanner screen, which asks for a picture as soon as it is set up.
 * scan answers that picker with a PNG of a code drawn by QrCodeUtil and served from a registered
 * content address. The tests then check where the decoded text leads: a JSON user card starts the
 * user's card screen, a goods link starts goods detail, another URL opens as a plain view intent,
 * and other text is refused with a toast.
 */
package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.homepage.ScanQRCodeByZBarActivity;
import com.brivaza.buyer.ui.activity.homepage.UserMessageActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.sellerbuyer.util.QrCodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Scan a QR code. The scanner's camera is a device: the ZBar stand-in has the user pick a picture of
 * the code, decodes it with zxing, and the scanner opens what the code names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

	private Application app;
	/**
	 * Counts scans within a test, so each picture gets its own content address (.../1, .../2, ...)
	 * and registered streams never overwrite each other.
	 */
	private int pictures;

	/**
	 * Runs before each test, giving every test the same server address and app state.
	 */
	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
	}

	/** Opens the scanner (home title's QR icon) and answers its picture picker with a picture of the code. */
	private ScanQRCodeByZBarActivity scan(String code) throws Exception {
		ScanQRCodeByZBarActivity scanner = Robolectric.buildActivity(ScanQRCodeByZBarActivity.class,
				new Intent(app, ScanQRCodeByZBarActivity.class)).setup().get();
		// Setup alone makes the scanner ask for content, so the picker request is already waiting
		// here.
		ShadowActivity.IntentForResult picker = shadowOf(scanner).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		// The code is drawn at 360 by 360 and saved as lossless PNG, so decoding sees exactly the
		// drawn pattern.
		Bitmap picture = QrCodeUtil.createQrCode(code, 360, 360);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/" + (++pictures));
		// The supplier builds a new stream on each call, so the screen can open the address more
		// than once.
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
		// The answer carries the registered address as its data, just as a real picker hands back
		// the chosen picture.
		shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
		return scanner;
	}

	@Test
	public void aUserCardCodeOpensThatUsersCard() throws Exception {
		// A JSON object with a userId inside starts the card screen with user_id 2001 and closes
		// the scanner.
		ScanQRCodeByZBarActivity scanner = scan("{\"com.brivaza.www\":{\"userId\":2001}}");
		Intent card = started(scanner, UserMessageActivity.class);
		assertEquals(2001, card.getIntExtra("user_id", 0));
		assertTrue(scanner.isFinishing());
		UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class, card).setup().get();
		// The card's texts come from the stub server after setup, so the test polls until all
		// three are shown.
		await(() -> Screens.visibleTexts(screen.getWindow().getDecorView()).containsAll(List.of("小买", "王买", "13900000001")));
	}

	@Test
	public void goodsLinksOpenTheGoodsAndOtherTextIsRefused() throws Exception {
		// The goods id is taken from the last path segment before .html and passed on as the
		// string "101".
		ScanQRCodeByZBarActivity scanner = scan("http://wholesale.market.example/api/download/buyerApp/goodsId/101.html");
		assertEquals("101", started(scanner, GoodsDetailActivity.class).getStringExtra("param_goodsid"));
		// A URL that is not a goods link is opened with a view intent that carries the same
		// string.
		scanner = scan("http://127.0.0.1/elsewhere");
		Intent view = shadowOf(scanner).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/elsewhere", view.getDataString());
		// Text that is neither a card nor a URL is refused with the invalid-card toast, and the
		// scanner closes.
		scanner = scan("hello");
		assertEquals(app.getString(com.brivaza.buyer.R.string.mecard_invalid_card), ShadowToast.getTextOfLatestToast());
		assertTrue(scanner.isFinishing());
	}
}
