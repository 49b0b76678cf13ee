/*
 * Writes a Bitmap as a JPEG into a fixed folder on external storage, creating the folder first if
 * it is missing and storage is mounted.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片在SD卡
 */
public final class ImageFileSaver {

	/** sdcard存取图片路径 */
	public static final String imageDir = Environment.getExternalStorageDirectory() + "/demo_app/";

	/**
	 * Bitmap保存成图片,并直接保存到指定路径下
	 */
	public static void saveBitmap(Bitmap bm, String fileName) {
		try {
			// 打开或创建SD卡根目录下的图片文件夹
			File brivazaFile = new File(imageDir + "");
			brivazaFile.isFile();
			// The folder is made only when the card is mounted. mkdir creates just the last level,
			// so a missing parent leaves it absent and the write below fails.
			if (!brivazaFile.exists()) {
				File sdCardDir = new File(imageDir + "");
				// 判断sd卡是否存在
				boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				if (sdCardExist) {
					System.out.println("createSDDir:" + sdCardDir.getAbsolutePath());
					boolean mkdirs = sdCardDir.mkdir();
					System.out.println("createSDDir:" + mkdirs);
				}
			}
			// For example, fileName "a" gives imageDir + "a.JPEG".
			File f = new File(imageDir, fileName + ".JPEG");
			// Deleting any old file with the same name replaces it with the new image.
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream fOut = new FileOutputStream(f);
			try {
			// Quality is 90 on a 0 to 100 scale.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
			fOut.flush();
			} finally {
			fOut.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
