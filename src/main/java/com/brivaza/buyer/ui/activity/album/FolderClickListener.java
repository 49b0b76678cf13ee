/*
 * Switches AlbumActivity's grid to the tapped folder. It copies that folder's images into the
 * activity's shared images list, sets the title and the all_photo button text to the folder name,
 * refreshes the adapter and closes the folder list.
 */
package com.brivaza.buyer.ui.activity.album;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.image.ImageFolder;
import com.brivaza.buyer.model.image.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹列表点击事件
 */
final class FolderClickListener implements AdapterView.OnItemClickListener {

	final AlbumActivity activity;

	FolderClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		List<ImageItem> images = new ArrayList<ImageItem>();
		// Position 0 is the all-images entry, so it is rebuilt from the loader. If the chosen
		// folder has no images, nothing changes and the list stays open.
		if (position == 0) {
			images.addAll(activity.imageLoader.getAllImages());
		} else {
			List<ImageItem> tempImages = activity.folders.get(position).getImageList();
			if (tempImages != null) {
				images.addAll(tempImages);
			}
		}
		if (!images.isEmpty()) {
			String folderName = activity.folders.get(position).getFolderName();
			activity.topBar.setTitle(folderName);
			activity.allPhotoButton.setText(folderName);
			activity.images.clear();
			activity.images.addAll(images);
			activity.imageAdapter.notifyDataSetChanged();
			activity.getSupportFragmentManager().popBackStack();
		}

	}
}
