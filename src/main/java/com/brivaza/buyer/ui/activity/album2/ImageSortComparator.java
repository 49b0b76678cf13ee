/*
 * Orders pictures by the text of their photo dates, comparing second against first so that greater
 * text comes first; String.valueOf turns a null date into "null" instead of throwing.
 */
package com.brivaza.buyer.ui.activity.album2;

import com.brivaza.buyer.model.image.ImageItem;

import java.util.Comparator;

/**
 * Newest pictures first, by the date taken.
 */
final class ImageSortComparator implements Comparator<ImageItem> {

	@Override
	public int compare(ImageItem first, ImageItem second) {
		return String.valueOf(second.getPhotoDate()).compareTo(String.valueOf(first.getPhotoDate()));
	}
}
