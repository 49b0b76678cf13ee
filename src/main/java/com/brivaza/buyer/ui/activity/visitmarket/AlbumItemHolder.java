/*
 * Keeps a grid row's three views in the row's tag, so that AlbumAdapter can rebind the row without
 * looking them up again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

/**
 * 所有相册，item
 */
final class AlbumItemHolder {

    final AlbumAdapter adapter;
	public Button chooseButton;
	public ImageView imageView;
	public ToggleButton toggleButton;
	
	AlbumItemHolder(AlbumAdapter albumAdapter) {
		this.adapter = albumAdapter;
	}
}
