package com.brivaza.buyer.ui.activity.album2;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.image.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A folder picked in the folder list: its pictures fill the grid (newest first), its name the
 * title, and the folder list closes.
 */
final class FolderClickListener implements AdapterView.OnItemClickListener {
	final AlbumActivity activity;

	FolderClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<ImageItem> folderImages = activity.folders.get(position).getImageList();
		if (folderImages == null || folderImages.isEmpty()) {
			return;
		}
		String folderName = activity.folders.get(position).getFolderName();
		activity.topBar.setTitle(folderName);
		activity.allPhotoButton.setText(folderName);
		// Refilled in place because the adapter holds this same list.
		List<ImageItem> copy = new ArrayList<ImageItem>(folderImages);
		activity.images.clear();
		activity.images.addAll(copy);
		Collections.sort(activity.images, new ImageSortComparator());
		activity.adapter.notifyDataSetChanged();
		activity.getSupportFragmentManager().popBackStack();
	}
}
