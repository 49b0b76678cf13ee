package com.brivaza.lib.util;

import android.content.Context;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Photo orientation and gallery refresh.
 */
public final class ImageSaveUtil {

	private ImageSaveUtil() {
	}

	/** The clockwise rotation (0, 90, 180 or 270) recorded in the JPEG's EXIF data. */
	public static int getRotateDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** Makes the saved file show in the gallery. */
	public static void refreshGallery(Context context, String path) {
		context.sendBroadcast(IntentUtils.createScanIntent(new File(path)));
	}
}
