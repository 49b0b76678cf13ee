package com.brivaza.buyer.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册管理: reads the device's images through MediaStore, one ItemGroup per image folder.
 * Each ImageItem2 gets the thumbnail path as url (null when there is none) and the image file as
 * path.
 */
public final class AlbumManager {

	private static AlbumManager instance;

	private ContentResolver resolver;

	private AlbumManager() {
	}

	public static AlbumManager getInstance() {
		if (instance == null) {
			instance = new AlbumManager();
		}
		return instance;
	}

	public final void initialize(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * Queries MediaStore on every call; folders keep the order in which their first image comes.
	 */
	public final List<ItemGroup> getAlbums() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		LinkedHashMap<String, ItemGroup> groups = new LinkedHashMap<String, ItemGroup>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(3);
				ItemGroup group = groups.get(bucketId);
				if (group == null) {
					group = new ItemGroup();
					group.title = cursor.getString(4);
					group.items = new ArrayList<ImageItem2>();
					groups.put(bucketId, group);
				}
				ImageItem2 item = new ImageItem2();
				item.url = thumbnails.get(cursor.getString(0));
				item.path = cursor.getString(1);
				item.name = cursor.getString(2);
				group.items.add(item);
			}
			cursor.close();
		}
		return new ArrayList<ItemGroup>(groups.values());
	}
}
