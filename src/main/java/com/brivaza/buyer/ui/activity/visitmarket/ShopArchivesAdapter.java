/*
 * Shows ShopArchivesActivity.picItems as a grid of images with captions, reusing
 * ShopArchivesViewHolder through the view tag.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ImageDisplay;

final class ShopArchivesAdapter
extends BaseAdapter {

	final ShopArchivesActivity act;

	ShopArchivesAdapter(ShopArchivesActivity act) {
		this.act = act;
	}

	@Override
	public int getCount() {
		// A null list shows as zero cells.
		return act.picItems == null ? 0 : act.picItems.size();
	}

	/**
	 * Returns no item and id 0 for every row, so click handling must read picItems by position
	 * instead of calling getItem.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopArchivesViewHolder holder;
		if (convertView == null) {
			holder = new ShopArchivesViewHolder(this);
			// Passing the parent with attachToRoot false applies the grid's layout parameters
			// while leaving it to the grid to add the view.
			convertView = LayoutInflater.from(act).inflate(
					R.layout.activity_shoparchives_gridview_adapter,
					parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.shoparchives_adapter_img);
			holder.textView = (TextView) convertView
					.findViewById(R.id.shoparchives_adapter_textview);
			convertView.setTag(holder);
		} else {
			holder = (ShopArchivesViewHolder) convertView.getTag();
		}
		// Both lookups read the list again by position, so it must hold at least getCount items at
		// bind time.
		holder.textView.setText(act.picItems.get(position).getDesc());
		ImageDisplay.display(act.picItems.get(position).getPic(),
				holder.imageView);
		return convertView;
	}

}
