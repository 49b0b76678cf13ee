package com.brivaza.lib.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files: paths from Uris, compressing, saving, drawables to bitmaps.
 */
public final class BitmapUtils {

	/** Longest side of an image written by compressImage. */
	private static final int MAX_SIDE = 800;

	private BitmapUtils() {
	}

	/** The file path behind a file:// or media content:// Uri, or null if it has none. */
	public static String getFilePathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Writes src as a JPEG (quality 80) to dst, scaled down by powers of two until its longest side
	 * is at most 800 px. Creates dst's folder. Returns false when src cannot be decoded or dst
	 * cannot be written.
	 */
	public static boolean compressImage(String src, String dst) {
		if (src == null || dst == null) {
			return false;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap == null) {
			return false;
		}
		try {
			writeJpeg(dst, bitmap, 80);
			return true;
		} catch (IOException e) {
			LogUtils.warn("BitmapUtils", "compress failed: " + e.getMessage());
			return false;
		} finally {
			bitmap.recycle();
		}
	}

	/** Writes the bitmap as a JPEG to path and adds it to the gallery. */
	public static void save(Context context, String path, Bitmap bitmap, int quality) throws IOException {
		writeJpeg(path, bitmap, quality);
		context.sendBroadcast(IntentUtils.createScanIntent(new File(path)));
	}

	/** The drawable's bitmap, drawn at its intrinsic size if needed; null if it has no size. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	private static void writeJpeg(String path, Bitmap bitmap, int quality) throws IOException {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			StreamUtils.closeOutput(out);
		}
	}
}
