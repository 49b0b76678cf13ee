/*
 * Robolectric tests that drive the app's picture screens: the full-screen viewer opened from a
 * hot-shots row, the avatar menu's camera and album choices with the crop screen, both album
 * pickers with their selection limits, and the crop screen's handling of a missing file and its
 * repick button. Before each test the app is pointed at the stub server and its state is reset.
 * Tests that need the device gallery register the nested MediaLibrary provider under the
 * MediaStore authority, and devicePictures fills it with JPEGs from writePicture so the album
 * screens' queries find three rows. The helpers choose, findList and tapPicture reach the dialog
 * list or grid cell that a tap must hit.
 */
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
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.ClipImageActivity;
import com.brivaza.buyer.ui.activity.ImageBrowseActivity;
import com.brivaza.buyer.ui.activity.album2.AlbumActivity;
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
 * Pictures full screen; a photo from the camera, cropped (the avatar's path: MyInfoActivity picks
 * through GetPictureActivity, ClipImageActivity crops); pictures from the app's own album screens (the
 * cloud store's upload page and the chat open them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PicturesTest {

	/**
	 * Replaced before every test, and used both to build screens and as the owner of cache and
	 * broadcast state.
	 */
	private Application app;

	/**
	 * Runs before each test, so every test starts from the same server address and app state,
	 * whatever an earlier test stored.
	 */
	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
	}

	@Test
	public void aRealShotPhotoOpensFullScreenWithADotPerPhoto() {
		HotShotActivity hotShots = HotShotTest.openHotShots(app);
		// The listView id holds a pull-to-refresh wrapper, and getRefreshableView returns the
		// inner ListView whose header count and rows the test uses.
		ListView list = (ListView) ((PullToRefreshListView) hotShots.findViewById(R.id.listView)).getRefreshableView();
		// the newest real shot has three photos; tap the second
		View row = Screens.shownRow(list, list.getHeaderViewsCount());
		// img2 is the second of the row's three photo cells, so the viewer should open at
		// zero-based index 1.
		Screens.tap(row.findViewById(R.id.img2));
		// The viewer is not started by Robolectric; started returns the intent the hot-shots
		// screen asked for, so the test can inspect it and build the viewer from it.
		Intent browse = started(hotShots, ImageBrowseActivity.class);
		// The photo list and the start index travel only as these two extras, so the viewer's
		// contents come entirely from them.
		ArrayList<String> photos = browse.getStringArrayListExtra("image_list");
		assertEquals(3, photos.size());
		assertEquals(1, browse.getIntExtra("current_item", -1));

		ImageBrowseActivity viewer = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
		// The test relies on child order: the content's first child is a frame holding the pager
		// at index 0 and the dot strip at index 1, and reordering the viewer's layout breaks these
		// casts.
		ViewGroup frame = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		ViewPager pager = (ViewPager) frame.getChildAt(0);
		LinearLayout dots = (LinearLayout) frame.getChildAt(1);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, dots.getChildCount());
		// The dot at the current index carries the focus drawable; every other dot should show the
		// blur drawable.
		assertEquals(R.drawable.banner_dian_focus, imageResource((ImageView) dots.getChildAt(1)));
		// The page change reaches the dots through the pager's listener, so await polls until dot
		// 2 turns focused before dot 1 is checked for blur.
		pager.setCurrentItem(2);
		await(() -> imageResource((ImageView) dots.getChildAt(2)) == R.drawable.banner_dian_focus);
		assertEquals(R.drawable.banner_dian_blur, imageResource((ImageView) dots.getChildAt(1)));

		// a single picture has no dots
		ImageBrowseActivity single = Robolectric.buildActivity(ImageBrowseActivity.class,
				ImageBrowseActivity.createIntent(app, photos.get(0))).setup().get();
		// With one picture the content's first child is the pager itself, with no frame and no dot
		// strip around it.
		assertTrue(((ViewGroup) single.findViewById(android.R.id.content)).getChildAt(0) instanceof ViewPager);
	}

	/**
	 * The device's media library (a device part Robolectric lacks): it gives content addresses for the
	 * files an app of this age hands to the camera, and keeps their paths.
	 */
	public static final class MediaLibrary extends ContentProvider {
		/**
		 * Holds every path handed to call, in order; the test reads the last entry to find where
		 * the camera screen wants its photo written.
		 */
		final List<String> files = new ArrayList<String>();
		/** The pictures on the device: path, the time it was taken, its folder. */
		final List<String[]> pictures = new ArrayList<String[]>();

		/**
		 * Ignores the method name and extras and records the path; the returned content address
		 * ends in the count of paths seen so far, so the first call gets .../1 and the second
		 * .../2.
		 */
		@Override
		public Bundle call(String method, String file, Bundle extras) {
			files.add(file);
			Bundle answer = new Bundle();
			answer.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + files.size()));
			return answer;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded, so Robolectric keeps it registered.
			return true;
		}

		/**
		 * A projection must be given, because the cursor's columns and each row's length come from
		 * it.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only the external images address yields rows; any other address gets an empty cursor
			// with the requested columns.
			if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				return cursor;
			}
			// Ids are one-based positions in pictures; for example the third added picture has _ID
			// "3".
			for (int id = 1; id <= pictures.size(); id++) {
				String[] picture = pictures.get(id - 1);
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					switch (projection[i]) {
					case MediaStore.Images.Media._ID:
						row[i] = String.valueOf(id);
						break;
					case MediaStore.Images.Media.DATA:
						row[i] = picture[0];
						break;
					case MediaStore.Images.Media.DATE_TAKEN:
						row[i] = picture[1];
						break;
					// Bucket id and bucket name both take the folder name, so a screen grouping by
					// either column sees the same folders.
					case MediaStore.Images.Media.BUCKET_ID:
					case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
						row[i] = picture[2];
						break;
					// Columns this provider does not model come back null instead of failing the
					// query.
					default:
						row[i] = null;
					}
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		/**
		 * The remaining operations are inert: no type, no inserted row and no rows changed, so
		 * only call and query carry state.
		 */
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
		// Parent folders are created first, so paths such as DCIM/Camera/IMG_0.jpg can be written
		// on a fresh device.
		file.getParentFile().mkdirs();
		// A 400 by 300 solid-colour bitmap saved as JPEG at quality 90 gives a non-empty file that
		// the crop and album screens can decode.
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Opens the avatar's picture menu and chooses one of its options. */
	private static ShadowActivity.IntentForResult choose(MyInfoActivity info, String option) {
		// Tapping the avatar opens a dialog menu; the newest dialog is taken to be that menu.
		Screens.tap(info.findViewById(R.id.myinfo_headpic_imageview));
		Dialog menu = ShadowDialog.getLatestDialog();
		// The menu's options sit somewhere inside the dialog's decor view, so findList searches
		// the tree for them.
		ListView options = (ListView) findList(menu.getWindow().getDecorView());
		// The option is matched by its item value, which is compared with the given text.
		tapItem(options, item -> option.equals(item));
		// Takes the activity the chosen option started for result; receiveResult later needs this
		// same intent to route the answer back.
		return shadowOf(info).getNextStartedActivityForResult();
	}

	/**
	 * Depth-first, in child order, returning the first ListView found; a leaf view that is not a
	 * list, or a tree with no list, yields null.
	 */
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
	public void aPhotoIsCroppedAndACancelledPickChoosesNothing() throws Exception {
		// MediaLibrary is registered under MediaStore.AUTHORITY so the screen's calls reach it,
		// and the returned instance is the one whose files the test reads.
		MediaLibrary media = Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
		// The info screen is opened as a logged-in buyer.
		Session.logIn(app, "buyer01", "buyer123");
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, new Intent(app, MyInfoActivity.class)).setup().get();

		// camera: the photo is written where the screen asked, the media library is told, then it is cropped
		ShadowActivity.IntentForResult camera = choose(info, "拍照");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The newest path given to the media library is where the screen expects the camera to
		// write.
		File photo = new File(media.files.get(media.files.size() - 1));
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photo.getParentFile());
		// The test writes the photo itself, as the camera would, before answering; the screen
		// reads the file only after RESULT_OK.
		writePicture(photo);
		// The camera answer carries no data, so the screen must go on with the path it chose
		// itself.
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The newest broadcast should ask the media scanner to index the new photo by its file
		// address.
		Intent scanned = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanned.getAction());
		assertEquals(Uri.fromFile(photo), scanned.getData());
		Intent crop = started(info, ClipImageActivity.class);
		// The crop screen receives the File object itself as a serializable extra, not a path
		// string.
		assertEquals(photo, crop.getSerializableExtra("image_file"));
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
		Screens.tap(clip.findViewById(R.id.confirm));
		// Cropping ends asynchronously, so the test waits for the screen to finish before reading
		// its result.
		await(clip::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		File clipped = (File) shadowOf(clip).getResultIntent().getSerializableExtra("image_file");
		// The crop is written to the app's cache directory under a name starting with CLIP_, and
		// must not be empty.
		assertEquals(app.getCacheDir(), clipped.getParentFile());
		assertTrue(clipped.getName().startsWith("CLIP_") && clipped.length() > 0);

		// a pick cancelled in the album starts no crop
		ShadowActivity.IntentForResult album = choose(info, "从相册选择");
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// A cancelled pick comes back with no data.
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
		// Drains every intent the screen started. Implicit ones, such as the camera or pick
		// actions, have no component and pass; a crop screen start would name a component and
		// fail.
		for (Intent next; (next = shadowOf(info).getNextStartedActivity()) != null;) {
			assertNull(next.getComponent());
		}
	}

	/** Puts pictures on the device: in the camera's folder, and one in Screenshots. */
	private static String[] devicePictures(MediaLibrary media) throws Exception {
		// Indices 0 and 1 go into DCIM/Camera and index 2 into DCIM/Screenshots, with taken times
		// "1000" to "1002"; the returned paths line up with these indices.
		String[] paths = new String[3];
		for (int i = 0; i < 3; i++) {
			String folder = i < 2 ? "Camera" : "Screenshots";
			File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder + "/IMG_" + i + ".jpg");
			writePicture(picture);
			paths[i] = picture.getPath();
			media.pictures.add(new String[] { paths[i], String.valueOf(1000 + i), folder });
		}
		return paths;
	}

	/** Taps the album's cell of a picture. */
	private static void tapPicture(GridView grid, String path) {
		// Cells are matched by path, not by position, so the album's sort order does not affect
		// which picture is tapped.
		for (int position = 0; position < grid.getCount(); position++) {
			if (path.equals(((ImageItem) grid.getItemAtPosition(position)).getImagePath())) {
				// The click carries the adapter's own view for that position, and the position
				// doubles as the item id.
				grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
				return;
			}
		}
		// A path missing from the grid fails the test at once instead of tapping nothing.
		throw new AssertionError("no picture " + path);
	}

	@Test
	public void theUploadPagesAlbumPicksUpToItsLimit() throws Exception {
		String[] paths = devicePictures(Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY));
		// as the cloud store's upload page opens it: one picture chosen before, two at most
		Intent intent = new Intent(app, AlbumActivity.class).putExtra("selected_item", new ArrayList<String>(List.of(paths[0])))
				.putExtra("max_select", 2);
		// The intent preselects paths[0] and allows at most two pictures.
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		TextView confirm = (TextView) album.findViewById(R.id.btn_confirm);
		assertEquals(3, grid.getCount());
		// The button shows the chosen count over the limit, so the one preselected picture already
		// counts as 1 of 2.
		assertEquals("确定(1/2)", confirm.getText().toString());
		tapPicture(grid, paths[1]);
		assertEquals("确定(2/2)", confirm.getText().toString());
		// A third pick while two are chosen is refused with a toast, and the count stays at 2/2.
		tapPicture(grid, paths[2]);
		assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("确定(2/2)", confirm.getText().toString());
		// Unchecking paths[0] frees a slot, so paths[2] is then accepted.
		tapPicture(grid, paths[0]);
		tapPicture(grid, paths[2]);
		Screens.tap(confirm);
		assertTrue(album.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
		// add lists the chosen pictures that were not preselected, in the order they were picked;
		// remove lists the preselected pictures that ended unchecked, which here is paths[0].
		assertEquals(List.of(paths[1], paths[2]), shadowOf(album).getResultIntent().getStringArrayListExtra("add"));
		assertEquals(List.of(paths[0]), shadowOf(album).getResultIntent().getStringArrayListExtra("remove"));
		// the picture chosen before, unchecked and checked again: nothing to add or remove
		album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		grid = (GridView) album.findViewById(R.id.gridview);
		tapPicture(grid, paths[0]);
		tapPicture(grid, paths[0]);
		Screens.tap(album.findViewById(R.id.btn_confirm));
		assertEquals(List.of(), shadowOf(album).getResultIntent().getStringArrayListExtra("add"));
		assertEquals(List.of(), shadowOf(album).getResultIntent().getStringArrayListExtra("remove"));
	}

	@Test
	public void theChatsAlbumPicksPicturesByFolderUpToItsLimit() throws Exception {
		String[] paths = devicePictures(Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY));
		// as the chat's picture button opens it
		com.brivaza.buyer.ui.activity.album.AlbumActivity album = Robolectric.buildActivity(
				com.brivaza.buyer.ui.activity.album.AlbumActivity.class,
				new Intent(app, com.brivaza.buyer.ui.activity.album.AlbumActivity.class)).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		// Before any folder is chosen the grid shows the pictures of every folder, which is all
		// three.
		assertEquals(3, grid.getCount());
		// the folder list: all pictures, then each folder
		Screens.tap(album.findViewById(R.id.all_photo));
		// The folder list appears only after the tap, so the test waits for its view to exist.
		await(() -> album.findViewById(R.id.folder_list) != null);
		ListView folders = (ListView) album.findViewById(R.id.folder_list);
		// Rows are matched by their visible text; the click for the Screenshots row passes no
		// view.
		for (int position = 0; position < folders.getCount(); position++) {
			if (Screens.visibleTexts(folders.getAdapter().getView(position, null, folders)).contains("Screenshots")) {
				folders.performItemClick(null, position, position);
			}
		}
		// Only paths[2] lives in Screenshots, so the grid narrows to one cell and the title takes
		// the folder name.
		assertEquals(1, grid.getCount());
		assertEquals("Screenshots", ((TextView) album.findViewById(R.id.all_photo)).getText().toString());
		// a tap on a picture picks it
		Screens.tap(Screens.shownRow(grid, 0));
		Screens.tap(album.findViewById(R.id.btn_confirm));
		assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
		// The result extra select_image is a serializable list of ImageItem, so the cast cannot be
		// checked.
		@SuppressWarnings("unchecked")
		List<ImageItem> picked = (List<ImageItem>) shadowOf(album).getResultIntent().getSerializableExtra("select_image");
		assertEquals(1, picked.size());
		assertEquals(paths[2], picked.get(0).getImagePath());

		// a caller's limit holds: with one picture at most, a second is refused
		com.brivaza.buyer.ui.activity.album.AlbumActivity limited = Robolectric.buildActivity(
				com.brivaza.buyer.ui.activity.album.AlbumActivity.class,
				new Intent(app, com.brivaza.buyer.ui.activity.album.AlbumActivity.class).putExtra("max_select", 1)).setup().get();
		GridView limitedGrid = (GridView) limited.findViewById(R.id.gridview);
		// With max_select 1 the first tapped cell is picked and a second distinct cell is refused
		// with a toast.
		Screens.tap(Screens.shownRow(limitedGrid, 0));
		Screens.tap(Screens.shownRow(limitedGrid, 1));
		assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCropScreenRefusesAMissingPictureAndCanRepick() throws Exception {
		// The file lies in the cache directory but is never written, so the crop screen has
		// nothing to decode.
		Intent missing = new Intent(app, ClipImageActivity.class).putExtra("image_file", new File(app.getCacheDir(), "none.jpg"));
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, missing).setup().get();
		// The refusal happens during setup: the toast is shown and the screen is already
		// finishing.
		assertEquals("无法打开图片", ShadowToast.getTextOfLatestToast());
		assertTrue(clip.isFinishing());

		File picture = new File(app.getCacheDir(), "picture.jpg");
		writePicture(picture);
		clip = Robolectric.buildActivity(ClipImageActivity.class,
				new Intent(app, ClipImageActivity.class).putExtra("image_file", picture)).setup().get();
		Screens.tap(clip.findViewById(R.id.repick));
		assertTrue(clip.isFinishing());
		// Repick finishes with result code 1, which is distinct from RESULT_OK (-1) and
		// RESULT_CANCELED (0), so the caller can tell it from both.
		assertEquals(1, shadowOf(clip).getResultCode());
	}
}
