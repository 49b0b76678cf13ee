/*
 * Orders ImageItem objects newest first by comparing their photo date strings in reverse; the
 * comparison is by characters, which matches numeric order only when the strings have equal
 * length.
 */
package com.brivaza.buyer.ui.activity.album;

import com.brivaza.buyer.model.image.ImageItem;

import java.util.Comparator;

/**
 * 图片日期排序器，按拍摄日期倒序
 */
final class ImageDateComparator implements Comparator {

	final AlbumActivity activity;

	ImageDateComparator(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(Object first, Object second) {
		ImageItem image0 = (ImageItem) first;
		ImageItem iamge1 = (ImageItem) second;
		String date0 = image0.getPhotoDate();
		String date1 = iamge1.getPhotoDate();
		return date1.compareTo(date0);
	}
}
