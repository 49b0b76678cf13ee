package com.brivaza.lib.util;

import android.net.Uri;

import java.io.File;

public final class FileUtils {

	private FileUtils() {
	}

	/** The file:// url of the file. */
	public static String getFileUrl(File file) {
		return Uri.fromFile(file).toString();
	}

	/** Deletes the plain files directly inside the folder; the folder stays. */
	public static void deleteFilesIn(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}
