/*
 * Builds the hub's function grid from a list of labels, drawing each cell as a TextView whose icon
 * comes from the activity's menuIcons at the same position.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The hub's function grid: each cell is a label under its icon (menuIcons, same index), square at
 * 25/96 of the screen width.
 */
final class MenuGridAdapter extends BaseAdapter {
	final CloudStoreMainPageActivity activity;
	/**
	 * Item count, items and cell texts all come from this list; menuIcons must have at least as
	 * many entries.
	 */
	private final List<String> labels;
	private final Context context;

	MenuGridAdapter(CloudStoreMainPageActivity activity, List<String> labels, Context context) {
		this.activity = activity;
		this.labels = labels;
		this.context = context;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is, so only text and icon are set on every call, while
		// gravity, text size and layout are set just once, on creation.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(13);
			// Width fills the grid column; the height is the value getScaledScreenWidth returns
			// for this activity.
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					CloudStoreMainPageActivity.getScaledScreenWidth(activity)));
		}
		cell.setText(labels.get(position));
		// The icon goes in the top slot, above the text; 0 leaves the other sides empty.
		cell.setCompoundDrawablesWithIntrinsicBounds(0, activity.menuIcons[position], 0, 0);
		return cell;
	}
}
