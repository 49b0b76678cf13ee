package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.imageResource;
import static com.brivaza.buyer.home.HomeScreens.started;
import static com.brivaza.buyer.home.HomeScreens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.ClipImageActivity;
import com.brivaza.buyer.ui.activity.ImageBrowseActivity;
import com.brivaza.buyer.ui.activity.hotshot.HotShotActivity;
import com.brivaza.buyer.ui.activity.myinfo.MyInfoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Job H8: pictures full screen, and a picture from the camera or the album, cropped (the avatar's path:
 * MyInfoActivity picks through GetPictureActivity, then ClipImageActivity crops).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PicturesTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
	}

	@Test
	public void aRealShotPhotoOpensFullScreenWithADotPerPhoto() {
		HotShotActivity hotShots = HotShotTest.openHotShots(app);
		ListView list = (ListView) ((PullToRefreshListView) hotShots.findViewById(R.id.listView)).getRefreshableView();
		// the newest real shot has three photos; tap the second
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.img2).performClick();
		Intent browse = started(hotShots, ImageBrowseActivity.class);
		ArrayList<String> photos = browse.getStringArrayListExtra("image_list");
		assertEquals(3, photos.size());
		assertEquals(1, browse.getIntExtra("current_item", -1));

		ImageBrowseActivity viewer = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
		ViewGroup frame = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		ViewPager pager = (ViewPager) frame.getChildAt(0);
		LinearLayout dots = (LinearLayout) frame.getChildAt(1);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.banner_dian_focus, imageResource((ImageView) dots.getChildAt(1)));
		pager.setCurrentItem(2);
		await(() -> imageResource((ImageView) dots.getChildAt(2)) == R.drawable.banner_dian_focus);
		assertEquals(R.drawable.banner_dian_blur, imageResource((ImageView) dots.getChildAt(1)));

		// a single picture has no dots
		ImageBrowseActivity single = Robolectric.buildActivity(ImageBrowseActivity.class,
				ImageBrowseActivity.createIntent(app, photos.get(0))).setup().get();
		assertTrue(((ViewGroup) single.findViewById(android.R.id.content)).getChildAt(0) instanceof ViewPager);
	}

	/**
	 * The device's media library (a device part Robolectric lacks): it gives content addresses for the
	 * files an app of this age hands to the camera, and keeps their paths.
	 */
	public static final class MediaLibrary extends ContentProvider {
		final List<String> files = new ArrayList<String>();

		@Override
		public Bundle call(String method, String file, Bundle extras) {
			files.add(file);
			Bundle answer = new Bundle();
			answer.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + files.size()));
			return answer;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A picture file as a camera or an album would hold it. */
	private static void writePicture(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Opens the avatar's picture menu and chooses one of its options. */
	private static ShadowActivity.IntentForResult choose(MyInfoActivity info, String option) {
		info.findViewById(R.id.myinfo_headpic_imageview).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView options = (ListView) findList(menu.getWindow().getDecorView());
		tapItem(options, item -> option.equals(item));
		return shadowOf(info).getNextStartedActivityForResult();
	}

	private static View findList(View view) {
		if (view instanceof ListView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void aPictureFromTheAlbumOrTheCameraIsCropped() throws Exception {
		MediaLibrary media = Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
		Session.logIn(app, "buyer01", "buyer123");
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, new Intent(app, MyInfoActivity.class)).setup().get();

		// album: the picked picture goes to the crop screen
		ShadowActivity.IntentForResult album = choose(info, "从相册选择");
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		File picked = new File(app.getExternalFilesDir(null), "album/picked.jpg");
		writePicture(picked);
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = started(info, ClipImageActivity.class);
		assertEquals(picked, crop.getSerializableExtra("image_file"));
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
		clip.findViewById(R.id.confirm).performClick();
		await(clip::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		File clipped = (File) shadowOf(clip).getResultIntent().getSerializableExtra("image_file");
		assertEquals(app.getCacheDir(), clipped.getParentFile());
		assertTrue(clipped.getName().startsWith("CLIP_"));
		assertTrue(clipped.length() > 0);

		// camera: the photo is written where the screen asked, the media library is told, then it is cropped
		ShadowActivity.IntentForResult camera = choose(info, "拍照");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File photo = new File(media.files.get(media.files.size() - 1));
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photo.getParentFile());
		writePicture(photo);
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(photo, started(info, ClipImageActivity.class).getSerializableExtra("image_file"));
		Intent scanned = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanned.getAction());
		assertEquals(Uri.fromFile(photo), scanned.getData());

		// cancelling the album starts nothing
		album = choose(info, "从相册选择");
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
		for (Intent next; (next = shadowOf(info).getNextStartedActivity()) != null;) {
			assertNull(next.getComponent());
		}
	}

	@Test
	public void theCropScreenRefusesAMissingPictureAndCanRepick() throws Exception {
		Intent missing = new Intent(app, ClipImageActivity.class).putExtra("image_file", new File(app.getCacheDir(), "none.jpg"));
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, missing).setup().get();
		assertEquals("无法打开图片", ShadowToast.getTextOfLatestToast());
		assertTrue(clip.isFinishing());

		File picture = new File(app.getCacheDir(), "picture.jpg");
		writePicture(picture);
		clip = Robolectric.buildActivity(ClipImageActivity.class,
				new Intent(app, ClipImageActivity.class).putExtra("image_file", picture)).setup().get();
		clip.findViewById(R.id.repick).performClick();
		assertTrue(clip.isFinishing());
		assertEquals(1, shadowOf(clip).getResultCode());
	}
}
