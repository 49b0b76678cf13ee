/*
 * Binds a list of ImageItem pictures to grid cells and keeps each cell's views in an
 * ItemViewHolder stored as the cell's tag, so recycled cells skip the lookups. Each bind loads the
 * picture from its local file path and sets the tick from the item's flag. Taps on a tick go to
 * the one listener passed in, shared by every cell.
 */
package com.brivaza.buyer.ui.activity.album2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 * The pictures, each with a tick that follows the picture's selected flag.
 */
final class ImageGridAdapter extends BaseAdapter {
	final AlbumActivity activity;
	private final List<ImageItem> images;
	private final View.OnClickListener checkListener;

	ImageGridAdapter(AlbumActivity activity, List<ImageItem> images, View.OnClickListener checkListener) {
		this.activity = activity;
		this.images = images;
		this.checkListener = checkListener;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
			holder = new ItemViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.isselected);
			// The listener is attached only when a cell is first inflated, so recycled cells keep
			// that same listener instance.
			holder.checkBox.setOnClickListener(checkListener);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		ImageItem image = images.get(position);
		// Set on every bind, because a recycled cell may now show a different picture than before.
		holder.position = position;
		ImageLoader2.displayImage("file://" + image.getImagePath(), holder.image);
		holder.checkBox.setChecked(image.isSelected());
		return convertView;
	}
}
