/*
 * Tests the profile screen against the server. One test reads the profile fields, edits the
 * nickname and the real name through their own screens, and makes one save fail by pointing the
 * app at no server. It then resumes the profile so it reloads what the server holds. The other
 * test writes a small JPEG into the cache directory and passes it through the album result, the
 * crop screen and the crop result. It then checks the server log for the upload. Both tests log in
 * the same account and build MyInfoActivity directly.
 */
package com.brivaza.buyer.account;

import static com.brivaza.buyer.account.AccountScreens.follow;
import static com.brivaza.buyer.account.AccountScreens.type;
import static com.brivaza.buyer.account.AccountScreens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.ClipImageActivity;
import com.brivaza.buyer.ui.activity.myinfo.EditActivity;
import com.brivaza.buyer.ui.activity.myinfo.EditRealNameActivity;
import com.brivaza.buyer.ui.activity.myinfo.MyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** View the profile, change nickname and real name, change the avatar (pick, crop, upload). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		AccountScreens.prepare(app);
	}

	/**
	 * Reads a view's text as a String. It assumes the id names a TextView in the activity's
	 * layout.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheProfileAndChangesNicknameAndRealName() {
		Session.logIn(app, "amy01", "amy12345");
		ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class,
				new Intent(app, MyInfoActivity.class)).setup();
		MyInfoActivity info = controller.get();
		// The profile fields are filled in only after the server answers, so the test waits for a
		// nickname before it asserts anything.
		Screens.waitFor(() -> text(info, R.id.myinfo_username_textview).length() > 0, 15000);
		assertEquals("艾米", text(info, R.id.myinfo_username_textview));
		assertEquals("艾米丽", text(info, R.id.myinfo_truename_textview));
		assertEquals("13700000101", text(info, R.id.myinfo_phone_textview));
		// While the arrow is visible, the nickname can still be edited.
		assertEquals(View.VISIBLE, info.findViewById(R.id.nickname_arrow_right).getVisibility());

		Screens.tap(info.findViewById(R.id.myinfo_username_textview));
		EditActivity nickname = follow(info, EditActivity.class);
		type(nickname, R.id.edit_username, "艾米米");
		Screens.tap(viewWithText(nickname, "保存"));
		// The edit screen finishes only when the server accepts the new nickname.
		Screens.waitFor(nickname::isFinishing, 15000);

		Screens.tap(info.findViewById(R.id.rl_realname));
		EditRealNameActivity realName = follow(info, EditRealNameActivity.class);
		type(realName, R.id.edit_username, "艾米丽华");
		// a save that fails keeps the screen open
		StubServer.pointAppAtNoServer(app);
		Screens.tap(viewWithText(realName, "保存"));
		Screens.waitFor(() -> "网络未连接,请检查网络".equals(ShadowToast.getTextOfLatestToast()), 15000);
		// Runs whatever the failed save posted to the main thread, so a finish queued after the
		// toast would show up in the next assertion.
		ShadowLooper.idleMainLooper();
		assertFalse(realName.isFinishing());
		// With the server back, the same screen is saved again with the text still typed in it.
		StubServer.pointAppAt(app);
		Screens.tap(viewWithText(realName, "保存"));
		Screens.waitFor(realName::isFinishing, 15000);

		// back on the profile, it shows what the server now holds; the nickname can be changed only once
		controller.pause().resume();
		// Resuming makes the profile load again, so the test waits for the new real name to
		// arrive.
		Screens.waitFor(() -> "艾米丽华".equals(text(info, R.id.myinfo_truename_textview)), 15000);
		assertEquals("艾米米", text(info, R.id.myinfo_username_textview));
		// The arrow is INVISIBLE rather than GONE once the one allowed nickname change has been
		// used.
		assertEquals(View.INVISIBLE, info.findViewById(R.id.nickname_arrow_right).getVisibility());
	}

	@Test
	public void changesTheAvatarByPickingCroppingAndUploading() throws Exception {
		Session.logIn(app, "amy01", "amy12345");
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, new Intent(app, MyInfoActivity.class))
				.setup().get();
		// a picture in the album
		File picture = new File(app.getCacheDir(), "album.jpg");
		// A 120 by 90 red bitmap saved as a JPEG at quality 90. The try block closes the stream
		// before the app reads the file.
		Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Screens.tap(info.findViewById(R.id.myinfo_headpic_imageview));
		ListView options = AccountScreens.listIn(ShadowDialog.getLatestDialog());
		// Position 1 is the second row of the dialog's list.
		options.performItemClick(options.getChildAt(1), 1, 1); // 从相册选择
		// The album request is taken from the queue so it can be answered with the file's Uri, as
		// a picker would answer.
		Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
		shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		ClipImageActivity clip = follow(info, ClipImageActivity.class);
		Screens.tap(clip.findViewById(R.id.confirm));
		Screens.waitFor(clip::isFinishing, 15000);
		Intent clipped = shadowOf(clip).getResultIntent();
		// receiveResult matches the request by its intent, so the intent must name the crop screen
		// that the profile started for a result.
		shadowOf(info).receiveResult(new Intent(info, ClipImageActivity.class), Activity.RESULT_OK, clipped);
		// The upload runs in the background, so the test waits for the server to log the account's
		// avatar.
		Screens.waitFor(() -> !StubServer.logLines("avatar amy01").isEmpty(), 15000);
		ShadowLooper.idleMainLooper();
		assertFalse(info.isFinishing());
		assertTrue(StubServer.logLines("avatar amy01").get(0).contains("bytes"));
	}
}
