package com.brivaza.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

/**
 * Intents for the dialer, app market, gallery, camera, browser, media scanner and installer.
 */
public final class IntentUtils {

	private IntentUtils() {
	}

	/** Opens the dialer with the number filled in. */
	public static Intent getCallIntent(Context context, String phone) {
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
	}

	/** The app market page of the package. */
	public static Intent getMarketIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}

	/** Picks one image from the gallery; the result's data is its content Uri. */
	public static Intent getAlbumIntent() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/** Takes a photo; the caller adds the output extra. */
	public static Intent getCameraIntent() {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	}

	/** Takes a photo into the given file. */
	public static Intent getCaptureIntent(File output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		return intent;
	}

	/** Broadcast that makes the media scanner add the file to the gallery. */
	public static Intent createScanIntent(File file) {
		return new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
	}

	/** Views the url, or null when nothing on the device can open it. */
	public static Intent buildUrlIntent(Context context, String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
	}

	/** Installs the APK file. */
	public static Intent getInstallIntent(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static List<ResolveInfo> queryIntentActivities(Context context, Intent intent) {
		return context.getPackageManager().queryIntentActivities(intent, 0);
	}
}
