package com.brivaza.buyer.ui.activity.album2;

import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * One picture cell's views and the position it shows, kept as the cell's tag.
 */
final class ItemViewHolder {
	ImageView image;
	CheckBox checkBox;
	int position;
}
