/*
 * Backs the colour grid of the colour and size page, drawing each colour as a TextView tagged with
 * its name. In normal mode a tap asks the listener to pick sizes. In delete mode a tap toggles the
 * colour in selectedColors, a list the listener receives once in the constructor and so sees
 * change live.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The store's colours, at most visibleCount of them. A tap picks the sizes of a colour, or in
 * delete mode marks the colour (marked ones are red) for deletion.
 */
final class ColorGridAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final ArrayList<String> colors;
	/**
	 * getCount caps the cells; e.g. 12 colours with visibleCount 8 show only the first 8.
	 */
	private final int visibleCount;
	private final boolean deleteMode;
	private final ColorPickListener listener;
	private final ArrayList<String> selectedColors = new ArrayList<String>();

	ColorGridAdapter(Context context, ArrayList<String> colors, int visibleCount, boolean deleteMode,
			ColorPickListener listener) {
		this.context = context;
		this.colors = colors;
		this.visibleCount = visibleCount;
		this.deleteMode = deleteMode;
		this.listener = listener;
		if (deleteMode) {
			// The listener gets this very list object, so later taps show up there without another
			// call.
			listener.setSelectedColors(selectedColors);
		}
	}

	@Override
	public int getCount() {
		return Math.min(colors.size(), visibleCount);
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			// Padding is in pixels. The click listener is attached only once, and recycled cells
			// keep it.
			cell.setPadding(0, 16, 0, 16);
			cell.setOnClickListener(this);
		}
		String color = colors.get(position);
		cell.setText(color);
		// The tag carries the colour, so onClick knows it even when the cell has been recycled to
		// another position.
		cell.setTag(color);
		cell.setTextColor(selectedColors.contains(color) ? Color.RED : Color.DKGRAY);
		return cell;
	}

	@Override
	public void onClick(View v) {
		String color = (String) v.getTag();
		if (!deleteMode) {
			listener.showTagliaDialog(color);
			return;
		}
		// Toggles by equals: a marked colour that is tapped is unmarked, and any other is marked;
		// notifyDataSetChanged then repaints cells red or dark gray.
		if (selectedColors.contains(color)) {
			selectedColors.remove(color);
		} else {
			selectedColors.add(color);
		}
		notifyDataSetChanged();
	}
}
