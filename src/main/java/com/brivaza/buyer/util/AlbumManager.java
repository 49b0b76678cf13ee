/*
 * A lazily created singleton that initialize must give a context before getAlbums runs, and it
 * keeps only the application context. getAlbums reads every external image's path, name and album
 * name in one MediaStore query and groups them by album.
 */
package com.brivaza.buyer.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photo albums (MediaStore image buckets), newest photos first.
 */
public final class AlbumManager {

	private static AlbumManager instance;

	private Context context;

	private AlbumManager() {
	}

	public static synchronized AlbumManager getInstance() {
		if (instance == null) {
			instance = new AlbumManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
	}

	/** One group per album, titled with the album name, holding its photos. */
	public List<ItemGroup> getAlbums() {
		// Insertion order puts albums in the order of their newest photo, since rows arrive newest
		// modified first.
		Map<String, ItemGroup> groups = new LinkedHashMap<String, ItemGroup>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// With a null cursor, the result is an empty list.
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					ImageItem2 item = new ImageItem2();
					item.path = cursor.getString(0);
					item.name = cursor.getString(1);
					String album = cursor.getString(2);
					// A null album name is a valid key here, so such photos share one group titled
					// null.
					ItemGroup group = groups.get(album);
					if (group == null) {
						group = new ItemGroup();
						group.title = album;
						group.items = new ArrayList<ImageItem2>();
						groups.put(album, group);
					}
					group.items.add(item);
				}
			} finally {
				// The finally block releases the cursor even when a read throws.
				cursor.close();
			}
		}
		return new ArrayList<ItemGroup>(groups.values());
	}
}
