/*
 * Shows each colour of the sizes map as one text row, "colour： size size", using a snapshot of the
 * map's keys taken when the adapter is built. Rows are recycled. In delete mode a tap toggles the
 * row's position in selectedRows, reports that row's sizes (or an empty list) to the listener and
 * redraws the list.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per colour with its sizes, in the map's key order. In delete mode a tap marks (red) or
 * unmarks all sizes of the row for deletion.
 */
final class TagliaListAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final HashMap<String, ArrayList<String>> tagliaMap;
	private final boolean deleteMode;
	private final TagliaSelectListener listener;
	/**
	 * The key snapshot is not updated when the map changes; TagliaCallback builds a new adapter
	 * after each change so the snapshot and the map agree.
	 */
	private final ArrayList<String> colors;
	private final ArrayList<Integer> selectedRows = new ArrayList<Integer>();

	TagliaListAdapter(Context context, HashMap<String, ArrayList<String>> tagliaMap, boolean deleteMode,
			TagliaSelectListener listener) {
		this.context = context;
		this.tagliaMap = tagliaMap;
		this.deleteMode = deleteMode;
		this.listener = listener;
		this.colors = new ArrayList<String>(tagliaMap.keySet());
	}

	@Override
	public int getCount() {
		return colors.size();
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
		TextView row = (TextView) convertView;
		// The padding and click listener are set only on a new row, because a recycled row already
		// has them.
		if (row == null) {
			row = new TextView(context);
			row.setPadding(24, 20, 24, 20);
			row.setOnClickListener(this);
		}
		String color = colors.get(position);
		StringBuilder text = new StringBuilder(color).append("：");
		for (String size : tagliaMap.get(color)) {
			text.append(' ').append(size);
		}
		row.setText(text);
		// The tag is set on every bind so that a recycled row reports its current position when
		// tapped.
		row.setTag(position);
		// The text colour is reset every time; otherwise a recycled row would keep the red of the
		// position it showed before.
		row.setTextColor(selectedRows.contains(position) ? Color.RED : Color.DKGRAY);
		return row;
	}

	@Override
	public void onClick(View v) {
		if (!deleteMode) {
			return;
		}
		Integer position = (Integer) v.getTag();
		// position is an Integer, so remove drops that value rather than the element at that
		// index: with [5, 2], tapping row 2 leaves [5].
		if (selectedRows.contains(position)) {
			selectedRows.remove(position);
			// An empty list tells the listener the row is unmarked; marking sends a copy of the
			// row's sizes, so the listener cannot change the map's list.
			listener.setTagliaSelection(new ArrayList<String>(), position);
		} else {
			selectedRows.add(position);
			listener.setTagliaSelection(new ArrayList<String>(tagliaMap.get(colors.get(position))), position);
		}
		notifyDataSetChanged();
	}
}
