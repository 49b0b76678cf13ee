/*
 * Holds the ImageView of one cell in the picked-photo grid.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;

/**
 * 发布印象选择图片
 */
public final class PicGridHolder {
    final PicGridAdapter adapter;
	public ImageView imageView;
	
	public PicGridHolder(PicGridAdapter picGridAdapter) {
		this.adapter = picGridAdapter;
	}
}
