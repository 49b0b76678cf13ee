package com.brivaza.buyer.ui.activity.album2;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap on a picture's tick selects or unselects the picture of that cell.
 */
final class BackClickListener implements View.OnClickListener {
	final AlbumActivity activity;

	BackClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View cell = v;
		while (cell.getTag() == null) {
			cell = (View) cell.getParent();
		}
		ItemViewHolder holder = (ItemViewHolder) cell.getTag();
		activity.setItemSelected(activity.images.get(holder.position), ((CheckBox) v).isChecked(), v);
	}
}
